/*
 * Robolectric test of the concentration game. It opens the board, checks the division pair format,
 * then taps Done to make the cells playable. It then plays a mismatch, which flashes red and
 * closes after 500 ms, and matches every pair in turn. The board must end with all twelve cells
 * green and unclickable. The test reads the activity's cells, pairs and matchedPairs fields
 * directly.
 */
package com.zenveza.scannerapp.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zenveza.scannerapp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcentrateActivityTest {

    /**
     * Returns the drawable resource id the cell's background was inflated from, as recorded by the
     * Robolectric shadow, so it can be compared with R.drawable ids.
     */
    static int background(TextView cell) {
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    /**
     * Finds the first cell showing the given text that is not `other` and not already matched
     * (green). Passing the first cell as `other` lets an answer equal to its own question text
     * still find a separate cell. It fails the test if no such cell exists.
     */
    static TextView openCell(ConcentrateActivity activity, String text, TextView other) {
        for (TextView cell : activity.cells) {
            if (cell != other && cell.getText().toString().equals(text) && background(cell) != R.drawable.rounded_green1) {
                return cell;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    @Test
    public void pairsStayOpenMismatchesCloseAndAFullBoardEndsLocked() {
        ConcentrateActivity a = Robolectric.buildActivity(ConcentrateActivity.class).setup().get();
        // Twelve cells hold six question–answer pairs.
        assertEquals(12, a.cells.size());
        // Before Done is tapped the cells take no taps.
        assertFalse(a.cell1.isClickable());
        // "a / b" pairs with its quotient to two places, e.g. "20 / 3" with "6.67"
        String[] division = a.pairs.get(2).expression.split(" / ");
        int dividend = Integer.parseInt(division[0]);
        int divisor = Integer.parseInt(division[1]);
        // The expected answer is rebuilt from the expression: 20 / 4 gives "5", and 20 / 3 gives
        // "6.67" with two decimals.
        assertEquals(dividend % divisor == 0 ? String.valueOf(dividend / divisor) : String.format("%.2f", (double) dividend / divisor), a.pairs.get(2).answer);

        // Done starts play: its label changes to "Show", the cells become clickable and their text
        // takes the concentrate color.
        a.doneButton.performClick();
        assertEquals("Show", a.doneButton.getText().toString());
        assertTrue(a.cell1.isClickable());
        assertEquals(a.getColor(R.color.concentrate), a.cell1.getCurrentTextColor());

        // two questions never match: both turn red, then close again
        TextView first = openCell(a, a.pairs.get(0).expression, null);
        TextView second = openCell(a, a.pairs.get(5).expression, first);
        first.performClick();
        // An opened cell stops taking taps until it is closed again.
        assertFalse(first.isClickable());
        second.performClick();
        assertEquals(R.drawable.rounded_red1, background(first));
        assertEquals(R.drawable.rounded_red1, background(second));
        // Mismatched cells stay red for up to 500 ms, then return to the concentrate background
        // and become clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.drawable.rounded_concentrate, background(first));
        assertTrue(first.isClickable() && second.isClickable());
        assertEquals(a.getColor(R.color.concentrate), second.getCurrentTextColor());

        // Matches every pair: the question cell first, then its answer cell. The 500 ms idle lets
        // any delayed step finish before the next pair.
        for (ConcentrateActivity.ExpressionPair pair : a.pairs) {
            TextView question = openCell(a, pair.expression, null);
            TextView answer = openCell(a, pair.answer, question);
            question.performClick();
            answer.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // All six pairs are counted, and each cell ends green and locked.
        assertEquals(6, a.matchedPairs);
        for (TextView cell : a.cells) {
            assertEquals(R.drawable.rounded_green1, background(cell));
            assertFalse(cell.isClickable());
        }
    }
}
