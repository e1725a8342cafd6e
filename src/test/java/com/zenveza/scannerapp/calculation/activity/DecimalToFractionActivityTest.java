/*
 * Tests the decimal to fraction screen: a decimal is typed, Calculate shows a fraction, invalid
 * input raises a toast, and reset and back are checked through the shared helper.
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
public class DecimalToFractionActivityTest {

    @Test
    public void decimalToFraction() {
        DecimalToFractionActivity screen = open(DecimalToFractionActivity.class, R.string.decimal_to_fraction);
        type(screen, R.id.tvValueA, "0.75");
        tap(screen, R.id.btnCalculate);
        // 0.75 becomes 3/4, with the numerator and denominator printed as doubles.
        assertEquals("3.0/4.0", shown(screen, R.id.tvAns1));
    }

    @Test
    public void refusesAWholeNumberOrAPointAlone() {
        DecimalToFractionActivity screen = open(DecimalToFractionActivity.class, R.string.decimal_to_fraction);
        type(screen, R.id.tvValueA, ".");
        tap(screen, R.id.btnCalculate);
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        // A whole number has no fractional part to convert, and it gets the same refusal as a lone
        // point.
        type(screen, R.id.tvValueA, "5");
        tap(screen, R.id.btnCalculate);
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(screen, R.id.constResult));
    }

    @Test
    public void resetBackAndNoAd() {
        DecimalToFractionActivity screen = open(DecimalToFractionActivity.class, R.string.decimal_to_fraction);
        type(screen, R.id.tvValueA, "0.75");
        tap(screen, R.id.btnCalculate);
        // The reset check looks at tvValueA and the constResult panel.
        resetThenBack(screen, R.id.tvValueA, R.id.constResult);
    }
}
