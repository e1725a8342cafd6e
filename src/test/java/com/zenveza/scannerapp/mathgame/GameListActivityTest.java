/*
 * Robolectric tests of the game list screen, opened without extras. A tile tap either starts a
 * screen directly, with its header, mode and question list as extras, or opens a popup first. The
 * True False popup asks for a difficulty. The Single Player popup sets the time, difficulty and
 * operation and starts that game. A second Single Player check shows that the popup opens again on
 * its default choices.
 */
package com.zenveza.scannerapp.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenveza.scannerapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import model.Question;

/** The game list, opened as the Learn tab opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {

    /**
     * A new activity is built before each test, so no popup or started intent carries over between
     * tests.
     */
    private GameListActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
    }

    /**
     * Clicks the view by id and takes the next started intent from Robolectric's queue. The result
     * is null if the click only opened a popup.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The extra holds the list as a Serializable, so the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static List<Question> questions(Intent started) {
        return (List<Question>) started.getSerializableExtra("QUESTION_LIST");
    }

    @Test
    public void tilesOpenTheirScreens() {
        Intent workout = tap(R.id.clWorkOut);
        assertEquals(WorkOutActivity.class.getName(), workout.getComponent().getClassName());
        assertEquals("Game", workout.getStringExtra("FROM_WHERE"));
        // Input Math opens with the mode "InputMath" in FROM_WHERE.
        assertEquals("InputMath", tap(R.id.clInputMath).getStringExtra("FROM_WHERE"));
        assertEquals(ConcentrateActivity.class.getName(), tap(R.id.clConcentrate).getComponent().getClassName());

        Intent sign = tap(R.id.clWhatSign);
        assertEquals(GameActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("What's Sign?", sign.getStringExtra("HEADER_TEXT"));
        // What's Sign starts a 20-question quiz with four options per question.
        assertEquals(20, questions(sign).size());
        assertEquals(4, questions(sign).get(0).options.size());

        Intent all = tap(R.id.clAllWorkout);
        assertEquals("All Workout", all.getStringExtra("HEADER_TEXT"));
        // Every All Workout question lists its own answer among its options.
        for (Question question : questions(all)) {
            assertTrue(question.options.contains(question.answer));
        }
    }

    @Test
    public void trueFalseAsksForTheDifficulty() {
        // True False shows a difficulty popup instead of starting a screen.
        tap(R.id.clTrueFalse);
        assertTrue(activity.popupDialog.isShowing());
        activity.popupDialog.findViewById(R.id.clMedium).performClick();
        // Choosing Medium closes the popup and then starts the quiz.
        assertTrue(!activity.popupDialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("True False", started.getStringExtra("HEADER_TEXT"));
        // The true/false quiz gets 200 questions with two options each.
        assertEquals(200, questions(started).size());
        assertEquals(2, questions(started).get(0).options.size());
    }

    @Test
    public void singlePlayerDialogSetsTimeDifficultyAndOperation() {
        tap(R.id.clSinglePlayer);
        assertTrue(activity.popupDialog.isShowing());
        // One minute is preselected when the popup opens.
        assertTrue(activity.popupDialog.findViewById(R.id.tv1Min).isSelected());
        activity.popupDialog.findViewById(R.id.tv3Min).performClick();
        activity.popupDialog.findViewById(R.id.tvHard).performClick();
        activity.popupDialog.findViewById(R.id.tvMinus).performClick();
        // Operation choices are exclusive: picking Minus unselects Plus.
        assertTrue(activity.popupDialog.findViewById(R.id.tvMinus).isSelected());
        assertTrue(!activity.popupDialog.findViewById(R.id.tvPlus).isSelected());
        activity.popupDialog.findViewById(R.id.btnSave).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SinglePlayerActivity.class.getName(), started.getComponent().getClassName());
        // Three minutes are passed as 180000 ms.
        assertEquals(180000, started.getIntExtra("TIME", 0));
        int largest = 0;
        for (Question question : questions(started)) {
            // Question text is space-separated, first operand then operator, e.g. "120 - 37 …".
            String[] parts = question.text.split(" ");
            assertEquals("-", parts[1]);
            largest = Math.max(largest, Integer.parseInt(parts[0]));
        }
        // Hard questions use a first operand above 50 and at most 500.
        assertTrue(largest > 50 && largest <= 500);

        tap(R.id.clSinglePlayer); // the next game starts from what the popup shows: 1 Min, Easy, Plus
        activity.popupDialog.findViewById(R.id.btnSave).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        // The popup's 1 Min and Easy defaults give 60000 ms and first operands of at most 50.
        assertEquals(60000, started.getIntExtra("TIME", 0));
        for (Question question : questions(started)) {
            String[] parts = question.text.split(" ");
            assertEquals("+", parts[1]);
            assertTrue(Integer.parseInt(parts[0]) <= 50);
        }
    }
}
