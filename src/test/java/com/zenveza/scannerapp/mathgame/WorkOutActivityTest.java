/*
 * Robolectric tests of WorkOutActivity, opened with a FROM_WHERE of "Game" or "InputMath", which
 * shows a grid of workout kinds. Tapping a cell opens difficultyDialog; picking a difficulty
 * closes it and starts GameActivity or InputMathActivity with 21 questions in QUESTION_LIST and a
 * HEADER_TEXT. The helpers lay out the grid, tap through the dialog and read the started intent.
 * Each test then parses the question texts to check that the operands stay within the difficulty's
 * range and that the answer satisfies the equation. This includes a German default locale for
 * division answers.
 */
package com.zenveza.scannerapp.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import model.Question;

/** The workout grid, opened as the game list opens it (FROM_WHERE "Game" or "InputMath"). */
@RunWith(RobolectricTestRunner.class)
public class WorkOutActivityTest {

    private static WorkOutActivity open(String fromWhere) {
        Intent intent = new Intent().putExtra("FROM_WHERE", fromWhere);
        return Robolectric.buildActivity(WorkOutActivity.class, intent).setup().get();
    }

    private static RecyclerView grid(WorkOutActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.rvWorkOut);
        // Measuring and laying out the grid in a 1080 x 8000 box makes the RecyclerView bind view
        // holders, so findViewHolderForAdapterPosition can return cells further down the list.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 8000);
        return grid;
    }

    /** Taps a cell and a difficulty; returns the screen started with the questions. */
    @SuppressWarnings("unchecked")
    private static Intent play(WorkOutActivity activity, int cell, int difficulty) {
        // Throws NullPointerException if the cell was not laid out and so has no view holder.
        grid(activity).findViewHolderForAdapterPosition(cell).itemView.performClick();
        Dialog dialog = activity.difficultyDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(difficulty).performClick();
        assertTrue(!dialog.isShowing());
        // Robolectric removes the intent it returns here, so a later play on the same activity
        // reads that call's own start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        List<Question> questions = (List<Question>) started.getSerializableExtra("QUESTION_LIST");
        assertEquals(21, questions.size());
        return started;
    }

    /** The largest operand of "a + b = ?" questions. */
    @SuppressWarnings("unchecked")
    private static int largestOperand(Intent started) {
        int largest = 0;
        for (Question question : (List<Question>) started.getSerializableExtra("QUESTION_LIST")) {
            // Splits "a + b = ?" on spaces so parts[0] is a and parts[2] is b. For example, "12 +
            // 30 = ?" contributes 30 to the maximum and must carry the answer "42".
            String[] parts = question.text.split(" ");
            largest = Math.max(largest, Math.max(Integer.parseInt(parts[0]), Integer.parseInt(parts[2])));
            assertEquals(question.text, String.valueOf(Integer.parseInt(parts[0]) + Integer.parseInt(parts[2])), question.answer);
        }
        return largest;
    }

    @Test
    public void gameGridStartsTheQuizWithTheDifficultysBound() {
        WorkOutActivity activity = open("Game");
        // Fifteen cells when opened from the game list.
        assertEquals(15, grid(activity).getAdapter().getItemCount());
        Intent easy = play(activity, 0, R.id.clEasy);
        assertEquals(GameActivity.class.getName(), easy.getComponent().getClassName());
        assertEquals("a + b = ?", easy.getStringExtra("HEADER_TEXT"));
        // Easy keeps every operand at most 50. For medium and hard only the largest of the 21
        // questions' operands is checked: it must lie in 51..300 or 301..500. The lower bound
        // therefore applies to that maximum, not to each operand.
        assertTrue(largestOperand(easy) <= 50);
        // The same activity is reused; each play taps the cell again, which reopens the dialog.
        int medium = largestOperand(play(activity, 0, R.id.clMedium));
        assertTrue(medium > 50 && medium <= 300);
        int hard = largestOperand(play(activity, 0, R.id.clHard));
        assertTrue(hard > 300 && hard <= 500);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void twoOperatorAndPercentQuestionsReadAsOneEquationWithTheirAnswer() {
        WorkOutActivity activity = open("Game");
        Set<String> signs = new HashSet<>();
        // Cell 3 gives "a ± ? = c": parts[0] is a, parts[1] the sign and parts[4] c. For "50 - ? =
        // 20" with answer 30, the check is 50 + (-30) = 20.
        for (Question question : (List<Question>) play(activity, 3, R.id.clEasy).getSerializableExtra("QUESTION_LIST")) {
            String[] parts = question.text.split(" "); // a ± ? = c
            int hidden = Integer.parseInt(question.answer) * (parts[1].equals("+") ? 1 : -1);
            assertEquals(question.text, Integer.parseInt(parts[4]), Integer.parseInt(parts[0]) + hidden);
            signs.add("?" + parts[1]);
        }
        // Cell 5 gives "a ± b ± ? = c" in seven tokens. For example, "10 + 5 - ? = 12" with answer
        // 3 checks 10 + 5 - 3 = 12.
        for (Question question : (List<Question>) play(activity, 5, R.id.clEasy).getSerializableExtra("QUESTION_LIST")) {
            String[] parts = question.text.split(" "); // a ± b ± ? = c
            assertEquals(question.text, 7, parts.length);
            int hidden = Integer.parseInt(question.answer);
            int b = Integer.parseInt(parts[2]) * (parts[1].equals("+") ? 1 : -1);
            int c = hidden * (parts[3].equals("+") ? 1 : -1);
            assertEquals(question.text, Integer.parseInt(parts[6]), Integer.parseInt(parts[0]) + b + c);
            assertTrue(question.options.contains(question.answer));
        }
        for (Question question : (List<Question>) play(activity, 8, R.id.clEasy).getSerializableExtra("QUESTION_LIST")) {
            // Cell 8 gives "a ± b% = ?". For "200 - 15% = ?" the expected value is 200 - 200 * 15
            // / 100 = 170. The 0.005 tolerance admits answers rounded to two decimals.
            String[] parts = question.text.replace("%", "").split(" "); // a ± b% = ?
            double a = Integer.parseInt(parts[0]);
            double value = a + (parts[1].equals("+") ? 1 : -1) * a * Integer.parseInt(parts[2]) / 100.0;
            assertEquals(question.text, value, Double.parseDouble(question.answer), 0.005);
            signs.add("%" + parts[1]);
        }
        // the subtraction forms are asked too
        assertTrue(signs.toString(), signs.containsAll(List.of("?-", "%-")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fractionalAnswersGetFourChoicesInAnyLocale() {
        WorkOutActivity activity = open("Game");
        activity.addQuestion(299 / 300.0, "299 / 300 = ?"); // two decimals round it to a whole "1.00"
        assertEquals("1.00", activity.questions.get(0).answer);
        // Four options are still required when the two-decimal answer comes out whole.
        assertEquals(4, activity.questions.get(0).options.size());
        activity.questions.clear();

        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a comma decimal separator
        try {
            // Cell 11 gives "a / b = ?". Double.parseDouble rejects a comma such as "0,50", so
            // under the German locale this passes only if answers keep a dot separator.
            for (Question question : (List<Question>) play(activity, 11, R.id.clEasy).getSerializableExtra("QUESTION_LIST")) {
                String[] parts = question.text.split(" "); // a / b = ?
                // The 0.0051 tolerance is half a hundredth, for two-decimal rounding, plus a small
                // margin.
                assertEquals(question.text, Double.parseDouble(parts[0]) / Double.parseDouble(parts[2]), Double.parseDouble(question.answer), 0.0051);
                assertEquals(4, question.options.size());
            }
        } finally {
            // The default locale is process-wide, so it is restored even when an assertion fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void inputMathGridStartsTheTypedAnswerScreen() {
        WorkOutActivity activity = open("InputMath");
        // Eleven cells when opened for typed answers.
        assertEquals(11, grid(activity).getAdapter().getItemCount());
        Intent hard = play(activity, 6, R.id.clHard);
        assertEquals(InputMathActivity.class.getName(), hard.getComponent().getClassName());
        // Cell 6 on hard opens the typed-answer screen with the header "a * b".
        assertEquals("a * b", hard.getStringExtra("HEADER_TEXT"));

        grid(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The close icon dismisses the dialog without a difficulty being chosen.
        activity.difficultyDialog.findViewById(R.id.ivCloseDialog).performClick();
        assertTrue(!activity.difficultyDialog.isShowing());
    }
}
