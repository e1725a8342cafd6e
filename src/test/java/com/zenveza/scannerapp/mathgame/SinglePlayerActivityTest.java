/*
 * Robolectric tests of SinglePlayerActivity, a timed multiple-choice round fed with minus
 * questions through QUESTION_LIST and an optional TIME extra. Options are found by comparing their
 * text with the activity's correctAnswer, and each click is followed by a 500 ms looper advance
 * that moves to the next question. The round ends with a dialog of the right and wrong counts,
 * whether the clock runs out or the last question is answered. The countdown must hold still while
 * the activity is paused.
 */
package com.zenveza.scannerapp.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenveza.scannerapp.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerActivityTest {

    /** Minus questions as StartGameListClick builds them through addChoiceQuestion. */
    static ArrayList<Question> minusQuestions() {
        ArrayList<Question> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Question question = new Question(null, null, null, 7, null);
            // Question i reads "(40 + i) - 12 = ?" with answer 28 + i; for example, i = 0 gives
            // "40 - 12 = ?" and "28".
            question.text = (40 + i) + " - 12 = ?";
            question.answer = String.valueOf(28 + i);
            // The other options are 8 below, 5 above and 3 below the answer, so exactly one of the
            // four texts equals it.
            question.options.addAll(Arrays.asList(String.valueOf(20 + i), question.answer, String.valueOf(33 + i), String.valueOf(25 + i)));
            list.add(question);
        }
        return list;
    }

    /**
     * With right true, returns the first of the four option views whose text equals correctAnswer;
     * with right false, returns the first whose text differs. Throws AssertionError when none
     * matches.
     */
    static TextView option(SinglePlayerActivity activity, boolean right) {
        for (TextView view : List.of(activity.option1, activity.option2, activity.option3, activity.option4)) {
            if (view.getText().toString().equals(activity.correctAnswer) == right) {
                return view;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void timedRoundScoresAnswersAndEndsWithTheCounts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePlayerActivity.class)
                .putExtra("QUESTION_LIST", minusQuestions()).putExtra("TIME", 120000);
        SinglePlayerActivity a = Robolectric.buildActivity(SinglePlayerActivity.class, intent).setup().get();
        assertEquals("40 - 12 = ?", a.questionText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("120/120", a.progressText.getText().toString());

        option(a, true).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("41 - 12 = ?", a.questionText.getText().toString());
        TextView wrong = option(a, false);
        wrong.performClick();
        // A wrong choice gives that option the rounded_red background immediately, before the 500
        // ms step moves on.
        assertEquals(R.drawable.rounded_red, shadowOf(wrong.getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        option(a, true).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Both tallies are shown over 20: two right and one wrong so far.
        assertEquals("2/20", a.correctAnsText.getText().toString());
        assertEquals("1/20", a.wrongAnsText.getText().toString());

        // Letting the full 120 s pass ends the round and shows the result dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("0/120", a.progressText.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Correct Ans: 2", ((TextView) dialog.findViewById(R.id.tvCorrectAns)).getText().toString());
        assertEquals("Wrong Ans: 1", ((TextView) dialog.findViewById(R.id.tvWrongAns)).getText().toString());
        // The home entry in the result dialog finishes the activity.
        dialog.findViewById(R.id.clHome).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void leavingKeepsTheTimeLeftAndTheRoundEndsWithTheLastQuestion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePlayerActivity.class)
                .putExtra("QUESTION_LIST", new ArrayList<>(minusQuestions().subList(0, 2)));
        ActivityController<SinglePlayerActivity> controller = Robolectric.buildActivity(SinglePlayerActivity.class, intent).setup();
        SinglePlayerActivity a = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Whatever time is shown after 20 s must be unchanged after 5 s spent paused.
        String left = a.progressText.getText().toString();
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, a.progressText.getText().toString());

        // both questions answered: the round ends as when the time runs out
        option(a, true).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The second question is answered wrongly, so the dialog shows one right and one wrong.
        option(a, false).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("Correct Ans: 1", ((TextView) dialog.findViewById(R.id.tvCorrectAns)).getText().toString());
        assertEquals("Wrong Ans: 1", ((TextView) dialog.findViewById(R.id.tvWrongAns)).getText().toString());
    }
}
