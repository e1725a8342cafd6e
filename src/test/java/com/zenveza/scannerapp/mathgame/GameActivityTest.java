/*
 * Robolectric tests of the quiz screen, fed with question lists built the way the game list builds
 * them and passed in the intent. They tap options by their text and advance the main looper past
 * the 500 ms answer feedback. They then check the scores, the 10-second countdown and the results
 * intent opened after twenty answers. playRound is shared with the result screen tests, which open
 * GameResultActivity from the intent it returns.
 */
package com.zenveza.scannerapp.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zenveza.scannerapp.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.AnswerRecord;
import model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** What's Sign questions as GameListActivity builds them: "20 ? 4 = 80.00", answer "*". */
    static ArrayList<Question> signQuestions() {
        ArrayList<Question> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Only the options, text and answer are set below; the constructor's other arguments
            // are passed as given.
            Question question = new Question(null, null, null, 7, null);
            question.options.addAll(Arrays.asList("+", "-", "/", "*"));
            // For i = 0 this is "10 ? 4 = 40.00", and for i = 19 it is "29 ? 4 = 116.00"; "*" is
            // always the right sign.
            question.text = (i + 10) + " ? 4 = " + String.format("%.2f", (i + 10) * 4.0);
            question.answer = "*";
            list.add(question);
        }
        return list;
    }

    /**
     * The quiz screen reads its questions from "QUESTION_LIST" and its mode from "HEADER_TEXT", as
     * Serializable and String extras.
     */
    static Intent quizIntent(ArrayList<Question> questions, String header) {
        return new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("QUESTION_LIST", questions).putExtra("HEADER_TEXT", header);
    }

    /**
     * Picks the option view by its shown text, since option order is not fixed; it fails if no
     * view shows that text.
     */
    static TextView option(GameActivity activity, String text) {
        for (TextView view : List.of(activity.option1View, activity.option2View, activity.option3View, activity.option4View)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no option " + text);
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Plays a whole What's Sign round, the first `right` answers right ("*"), the others "+". */
    static Intent playRound(int right) {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, quizIntent(signQuestions(), "What's Sign?")).setup().get();
        for (int i = 0; i < 20; i++) {
            // For right = 15, questions 0 to 14 are answered "*" and 15 to 19 are answered "+", so
            // five are wrong.
            option(activity, i < right ? "*" : "+").performClick();
            // Each answer needs 500 ms of looper time before the next question appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Returns the intent started after the twentieth answer, or null if none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rightAndWrongTapsAreScoredAndTheResultsOpenAfterTwenty() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, quizIntent(signQuestions(), "What's Sign?")).setup().get();
        assertEquals("10 ? 4 = 40.00", activity.questionView.getText().toString());
        assertEquals("1/20", activity.questionCountView.getText().toString());

        TextView right = option(activity, "*");
        right.performClick();
        // A right tap turns the chosen option green at once.
        assertEquals(R.drawable.rounded_green, background(right));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the 500 ms feedback the next question is shown and the right count reads 1/20.
        assertEquals("11 ? 4 = 44.00", activity.questionView.getText().toString());
        assertEquals("1/20", activity.correctCountView.getText().toString());

        // "+" is no right answer to "11 ? 4 = 44.00"
        TextView plus = option(activity, "+");
        plus.performClick();
        assertEquals(R.drawable.rounded_red, background(plus));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("1/20", activity.wrongCountView.getText().toString());
        // After a wrong answer's feedback the option goes back to its normal background.
        assertEquals(R.drawable.rounded_option, background(plus));

        Intent results = playRound(15);
        assertEquals(GameResultActivity.class.getName(), results.getComponent().getClassName());
        // A fresh round, with 15 right and 5 wrong answers passed on as extras.
        assertEquals(15, results.getIntExtra("RIGHT_ANS", -1));
        assertEquals(5, results.getIntExtra("WRONG_ANS", -1));
        assertEquals("Game", results.getStringExtra("FROM_WHERE"));
        ArrayList<AnswerRecord> records = (ArrayList<AnswerRecord>) results.getSerializableExtra("RESULT_LIST");
        // The record list holds 21 entries. The entry at index 20 is the last question (29 × 4 =
        // 116.00) with the chosen "+".
        assertEquals(21, records.size());
        assertEquals("29 ? 4 = 116.00", records.get(20).question);
        assertEquals("+", records.get(20).chosen);
    }

    @Test
    public void leavingKeepsTheQuestionsTimeAndBackAfterTheLastAnswerOpensNoResults() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, quizIntent(signQuestions(), "What's Sign?")).setup();
        GameActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The countdown runs from 10: after 4 s it shows 6/10.
        assertEquals("6/10", activity.progressView.getText().toString());
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing for 5 s and resuming leaves the countdown where it was.
        assertEquals("6/10", activity.progressView.getText().toString());

        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The looper is idled before each tap, so after the last tap the 500 ms feedback has
            // not yet run when back is pressed.
            option(activity, "*").performClick();
        }
        activity.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Pressing back in that window finishes the quiz without starting the results screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void trueFalseShowsTwoOptions() {
        ArrayList<Question> questions = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            Question question = new Question(null, null, null, 7, null);
            question.options.addAll(Arrays.asList("True", "False"));
            question.text = i + " < 9";
            // Only questions 0 to 8 are true.
            question.answer = i < 9 ? "True" : "False";
            questions.add(question);
        }
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, quizIntent(questions, "True False")).setup().get();
        // With two options only the first two views are visible; the other two are GONE.
        assertEquals(View.VISIBLE, activity.option1View.getVisibility());
        assertEquals(View.VISIBLE, activity.option2View.getVisibility());
        assertEquals(View.GONE, activity.option3View.getVisibility());
        assertEquals(View.GONE, activity.option4View.getVisibility());
        TextView right = option(activity, "True");
        right.performClick();
        assertEquals(R.drawable.rounded_green, background(right));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Answering restarts the countdown at 10/10.
        assertEquals("10/10", activity.progressView.getText().toString());

        // a question left unanswered for 10 s counts as wrong and the next one follows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11500));
        // Question 0 was answered and question 1 timed out, so question 2 ("2 < 9") is shown with
        // one wrong answer.
        assertEquals("2 < 9", activity.questionView.getText().toString());
        assertEquals("1/20", activity.wrongCountView.getText().toString());
    }
}
