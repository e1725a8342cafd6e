/*
 * Robolectric tests that drive InputMathActivity through its on-screen keypad with 21 hand-built
 * questions passed as QUESTION_LIST. Keys are clicked one by one to build the typed answer, the
 * check key scores it, and advancing the main looper 500 ms lets the delayed step show the next
 * question. After 20 scored answers the activity starts GameResultActivity with both counts. A
 * second test checks that the countdown does not run while the activity is paused, and that
 * leaving during the post-answer delay starts nothing later.
 */
package com.zenveza.scannerapp.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenveza.scannerapp.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InputMathActivityTest {

    /** 21 questions as WorkOutActivity.generateQuestions builds them for "InputMath". */
    static ArrayList<Question> questions() {
        ArrayList<Question> list = new ArrayList<>();
        // The first three answers are negative, two-decimal and four-digit, so the minus, dot and
        // digit keys are each needed. The tests type them character for character, so "3.50" is
        // typed with its trailing zero.
        String[][] rows = {{"12 - 30 = ?", "-18"}, {"7 / 2 = ?", "3.50"}, {"6789 + 0 = ?", "6789"}};
        for (int i = 0; i < 21; i++) {
            Question question = new Question(null, null, null, 7, null);
            // From the fourth question on, question i reads "i + 1 = ?" with answer i + 1. For
            // example, i = 3 gives "3 + 1 = ?" and "4". Twenty-one are built, although the first
            // test sees the results screen after 20 answers.
            question.text = i < 3 ? rows[i][0] : i + " + 1 = ?";
            question.answer = i < 3 ? rows[i][1] : String.valueOf(i + 1);
            question.options.addAll(Arrays.asList(question.answer, "1", "2", "3"));
            list.add(question);
        }
        return list;
    }

    /**
     * Clicks the keys in the order given, so the sequence spells what gets typed. For example,
     * minus, 1, 9, delete, 8 yields "-18".
     */
    static void tap(InputMathActivity activity, View... keys) {
        for (View key : keys) {
            key.performClick();
        }
    }

    static String typed(InputMathActivity activity) {
        return activity.answerInput.getText().toString();
    }

    @Test
    public void keypadEditsTheAnswerAndTwentyAnswersOpenTheResults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputMathActivity.class)
                .putExtra("QUESTION_LIST", questions()).putExtra("HEADER_TEXT", "a - b = c");
        InputMathActivity a = Robolectric.buildActivity(InputMathActivity.class, intent).setup().get();
        assertEquals("12 - 30 = ?", a.questionText.getText().toString());
        assertEquals("a - b = c", a.headerTextView.getText().toString());

        // Delete drops the last character: "-19" becomes "-1", then 8 makes "-18".
        tap(a, a.minusButton, a.numberButton1, a.numberButton9, a.deleteButton, a.numberButton8);
        assertEquals("-18", typed(a));
        tap(a, a.checkButton);
        // A right answer recolours the question text at once; the question itself only changes
        // after the 500 ms idle below.
        assertEquals(a.getColor(R.color.appcenter), a.questionText.getCurrentTextColor());
        // Running the looper 500 ms ahead fires the delayed step that shows the next question and
        // empties the input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("7 / 2 = ?", a.questionText.getText().toString());
        assertEquals("", typed(a));
        // Right answers are shown over the 20 scored per round.
        assertEquals("1/20", a.correctAnsText.getText().toString());

        tap(a, a.numberButton3, a.dotButton, a.numberButton5, a.numberButton0, a.checkButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(a, a.numberButton6, a.numberButton7, a.numberButton8, a.numberButton9);
        assertEquals("6789", typed(a));
        tap(a, a.checkButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("3/20", a.correctAnsText.getText().toString());

        // an empty answer is not scored
        tap(a, a.checkButton);
        assertEquals(0, a.wrongCount);
        // Questions 3 to 19 are each answered "24", which none of them expects (i + 1 is at most
        // 20 for i up to 19). That makes 17 wrong answers, which with the 3 right ones are the 20
        // that end the round.
        for (int i = 3; i < 20; i++) {
            tap(a, a.numberButton2, a.numberButton4, a.checkButton);
            assertEquals(a.getColor(R.color.photomath_red), a.questionText.getCurrentTextColor());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Only the 20th answer's delayed step starts the results screen, carrying the right and
        // wrong counts and "InputMath" as the origin.
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(GameResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(3, results.getIntExtra("RIGHT_ANS", -1));
        assertEquals(17, results.getIntExtra("WRONG_ANS", -1));
        assertEquals("InputMath", results.getStringExtra("FROM_WHERE"));
    }

    @Test
    public void leavingKeepsTheQuestionsTimeAndBackDuringTheDelayLeavesForGood() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputMathActivity.class)
                .putExtra("QUESTION_LIST", questions()).putExtra("HEADER_TEXT", "a - b = c");
        ActivityController<InputMathActivity> controller = Robolectric.buildActivity(InputMathActivity.class, intent).setup();
        InputMathActivity a = controller.get();
        // After 4 s the display reads 16 of 20, so the countdown starts at 20 and drops one per
        // second (20 - 4 = 16).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("16/20", a.progressText.getText().toString());
        controller.pause();
        // Five seconds spent paused are not counted: after resume the display still reads 16/20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("16/20", a.progressText.getText().toString());

        // Back is tapped inside the 500 ms delay after a check. questionTimer ending null shows
        // that the delayed step did not start a new timer once the screen was left.
        tap(a, a.numberButton2, a.checkButton, a.backImage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(a.questionTimer);

        a = Robolectric.buildActivity(InputMathActivity.class, intent).setup().get();
        // A fresh activity from the same intent. Each pass first waits 500 ms so the previous
        // delayed step has run, then answers "2"; 20 passes reach the end of the round.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            tap(a, a.numberButton2, a.checkButton);
        }
        tap(a, a.backImage); // within 500 ms of the 20th answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Even 30 s after back is tapped within the final delay, no results screen has been
        // started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
