/*
 * Tests the fraction simplifier: a numerator and a denominator are typed, and Calculate shows the
 * reduced fraction in tvAns1 and its decimal value in tvAns2.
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
public class FractionSimplifierActivityTest {

    @Test
    public void simplifiesAndShowsTheDecimal() {
        FractionSimplifierActivity screen = open(FractionSimplifierActivity.class, R.string.fraction_simplifier);
        type(screen, R.id.tvValueA, "10");
        type(screen, R.id.tvValueB, "4");
        tap(screen, R.id.btnCalculate);
        // 10/4 divided through by their common factor 2 gives 5/2. Its decimal is 2.5, shown with
        // two decimals.
        assertEquals("5/2", shown(screen, R.id.tvAns1));
        assertEquals("2.50", shown(screen, R.id.tvAns2));
    }

    @Test
    public void refusesAnEmptyField() {
        FractionSimplifierActivity screen = open(FractionSimplifierActivity.class, R.string.fraction_simplifier);
        // Only the numerator is typed, so the empty denominator triggers the toast.
        type(screen, R.id.tvValueA, "10");
        tap(screen, R.id.btnCalculate);
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetBackAndNoAd() {
        FractionSimplifierActivity screen = open(FractionSimplifierActivity.class, R.string.fraction_simplifier);
        type(screen, R.id.tvValueA, "10");
        type(screen, R.id.tvValueB, "4");
        tap(screen, R.id.btnCalculate);
        // The reset check looks at the denominator field, tvValueB.
        resetThenBack(screen, R.id.tvValueB, R.id.constResult);
    }
}
