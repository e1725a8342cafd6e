/*
 * Robolectric tests that drive the Pythagorean calculator through the Screens helpers. Each test
 * opens the screen with its calculator title, types the two values, taps calculate and reads the
 * answer text. The cases are the default hypotenuse mode, switching to solve for a leg, refusing
 * bad input with a toast, and reset followed by back.
 */
package com.zenveza.scannerapp.calculation.activity;

import static com.zenveza.scannerapp.calculation.activity.Screens.*;
import static org.junit.Assert.*;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PythagoreanActivityTest {

    /**
     * Fills both fields in order and taps calculate, then returns whatever the answer view holds.
     * The text is returned even when input was refused, so callers that expect a refusal check the
     * toast instead.
     */
    private static String calculate(PythagoreanActivity screen, String first, String second) {
        type(screen, R.id.tvLegA, first);
        type(screen, R.id.tvLegB, second);
        tap(screen, R.id.btnCalculate);
        return shown(screen, R.id.tvAns);
    }

    @Test
    public void hypotenuse() {
        PythagoreanActivity screen = open(PythagoreanActivity.class, R.string.pythagorean_theorem_calculator);
        // 3² + 4² = 25 and √25 = 5, shown in Double's text form "5.0".
        assertEquals("5.0", calculate(screen, "3", "4"));
    }

    @Test
    public void legFromTheHypotenuse() {
        PythagoreanActivity screen = open(PythagoreanActivity.class, R.string.pythagorean_theorem_calculator);
        tap(screen, R.id.tvShowOption);
        tap(screen, R.id.tvLegAOption);
        // In leg mode the second field is relabelled as the hypotenuse.
        assertEquals("Hypotenuse(c)", shown(screen, R.id.tv2));
        // √(5² − 3²) = √16 = 4, shown as "4.0".
        assertEquals("4.0", calculate(screen, "3", "5"));
    }

    @Test
    public void refusesAnEmptyFieldOrAPointAlone() {
        PythagoreanActivity screen = open(PythagoreanActivity.class, R.string.pythagorean_theorem_calculator);
        // A lone "." counts as invalid, like an empty field, and the result panel stays hidden.
        calculate(screen, ".", "4");
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(screen, R.id.clResult));
        calculate(screen, "3", "");
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetGoesBackToHypotenuseAndBackCloses() {
        PythagoreanActivity screen = open(PythagoreanActivity.class, R.string.pythagorean_theorem_calculator);
        tap(screen, R.id.tvShowOption);
        tap(screen, R.id.tvLegBOption);
        calculate(screen, "3", "5");
        // Reset empties the fields, hides the result and puts the mode back to hypotenuse, so 3
        // and 4 give 5.0 again.
        tap(screen, R.id.ivRightHeader);
        assertEquals("", shown(screen, R.id.tvLegA));
        assertFalse(visible(screen, R.id.clResult));
        assertEquals("5.0", calculate(screen, "3", "4"));
        tap(screen, R.id.ivLeftHeader);
        assertTrue(screen.isFinishing());
    }
}
