/*
 * Tests the factorial screen through a helper that types n, taps Calculate and returns the answer
 * text. The tests cover exact large results, the upper limit, decimals and a lone minus sign.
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
public class FactorialActivityTest {

    /**
     * Returns the answer text even when the input was refused, so callers check the toast instead.
     */
    private static String factorial(FactorialActivity screen, String n) {
        type(screen, R.id.tvValueA, n);
        tap(screen, R.id.btnCalculate);
        return shown(screen, R.id.tvAns1);
    }

    @Test
    public void factorialInFull() {
        FactorialActivity screen = open(FactorialActivity.class, R.string.factorial_c);
        assertEquals("120", factorial(screen, "5"));
        // 20! = 2432902008176640000 is shown in full digits, with no exponent form.
        assertEquals("2432902008176640000", factorial(screen, "20"));
    }

    @Test
    public void refusesTooBigDecimalsAndAMinusAlone() {
        FactorialActivity screen = open(FactorialActivity.class, R.string.factorial_c);
        factorial(screen, "-"); // the screen's message for an empty field
        assertEquals("Number should be smaller then 150", ShadowToast.getTextOfLatestToast());
        // 150 itself is refused, so the limit excludes 150.
        factorial(screen, "150");
        assertEquals("Number should be smaller then 150", ShadowToast.getTextOfLatestToast());
        // A decimal passes the size check but gets a different message from out-of-range input.
        factorial(screen, "5.5");
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(screen, R.id.constResult));
    }

    @Test
    public void resetBackAndNoAd() {
        FactorialActivity screen = open(FactorialActivity.class, R.string.factorial_c);
        factorial(screen, "5");
        resetThenBack(screen, R.id.tvValueA, R.id.constResult);
    }
}
