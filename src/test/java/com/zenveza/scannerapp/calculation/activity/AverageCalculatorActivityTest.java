/*
 * Robolectric tests for the average screen, where values arrive through the number pad dialog or
 * are typed straight in. Calculate then either shows the mean or raises a toast and keeps the
 * result panel hidden. The enter helper depends on order: a tap on an opener must come before any
 * pad key is clicked, because the keys are looked up on the dialog that tap left showing.
 */
package com.zenveza.scannerapp.calculation.activity;

import static com.zenveza.scannerapp.calculation.activity.Screens.*;
import static org.junit.Assert.*;

import com.zenveza.scannerapp.LearnMaths.Adepter.NumberPadDialog;
import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AverageCalculatorActivityTest {

    /** Taps opener, then the pad's keys, then the pad's Add button. */
    private static void enter(AverageCalculatorActivity screen, int opener, int... keys) {
        tap(screen, opener);
        for (int key : keys) {
            // NumberPadDialog.dialog is a static field read after the opener tap, so the keys are
            // found on the dialog that this call's tap just opened.
            NumberPadDialog.dialog.findViewById(key).performClick();
        }
        NumberPadDialog.dialog.findViewById(R.id.btnAdd).performClick();
    }

    @Test
    public void averageOfNumbersFromTheNumberPad() {
        AverageCalculatorActivity screen = open(AverageCalculatorActivity.class, R.string.avarage_calculator);
        enter(screen, R.id.tvInput, R.id.btn2);
        // Later values are opened from tvAdd and appended, and the list is shown comma-joined: 2
        // and then 4 reads "2,4".
        enter(screen, R.id.tvAdd, R.id.btn4);
        assertEquals("2,4", shown(screen, R.id.tvInput));
        tap(screen, R.id.btnCalculate);
        // The mean of 2 and 4 is (2 + 4) / 2 = 3, shown with two decimals.
        assertEquals("3.00", shown(screen, R.id.tvAns1));
    }

    @Test
    public void refusesAPointAloneInTheList() {
        AverageCalculatorActivity screen = open(AverageCalculatorActivity.class, R.string.avarage_calculator);
        enter(screen, R.id.tvInput, R.id.btn2);
        // A lone point is a list entry that is no number, so the whole list is refused, not just
        // that entry.
        enter(screen, R.id.tvAdd, R.id.btnDot);
        tap(screen, R.id.btnCalculate);
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(screen, R.id.constResult));
    }

    @Test
    public void refusesAnEmptyList() {
        AverageCalculatorActivity screen = open(AverageCalculatorActivity.class, R.string.avarage_calculator);
        tap(screen, R.id.btnCalculate);
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(screen, R.id.constResult));
    }

    @Test
    public void removeResetBackAndNoAd() {
        AverageCalculatorActivity screen = open(AverageCalculatorActivity.class, R.string.avarage_calculator);
        // Typing into tvInput skips the pad, and ivRemove empties the whole list.
        type(screen, R.id.tvInput, "2,4");
        tap(screen, R.id.ivRemove);
        assertEquals("", shown(screen, R.id.tvInput));
        type(screen, R.id.tvInput, "2,4");
        tap(screen, R.id.btnCalculate);
        resetThenBack(screen, R.id.tvInput, R.id.constResult);
    }
}
