/*
 * Tests ProportionalActivity, which serves the proportion tool and the fraction calculator
 * depending on the title passed to open. Fields A to D are typed, and an option chooser switches
 * the mode or operator before Calculate. Invalid input gets this screen's own message rather than
 * the one the other calculators use.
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
public class ProportionalActivityTest {

    private static void values(ProportionalActivity screen, String a, String b, String c) {
        type(screen, R.id.tvA, a);
        type(screen, R.id.tvB, b);
        type(screen, R.id.tvC, c);
    }

    @Test
    public void directAndInverseProportion() {
        ProportionalActivity screen = open(ProportionalActivity.class, R.string.proportional_ratio);
        // In direct mode, 10 : 30 = 20 : x gives x = 30 × 20 / 10 = 60.
        values(screen, "10", "30", "20");
        tap(screen, R.id.btnCalculate);
        assertEquals("60.00", shown(screen, R.id.tvAns));
        tap(screen, R.id.tvOption);
        // tvOption opens the chooser, and tvOption2 switches to inverse proportion: 10 × 30 / 20 =
        // 15.
        tap(screen, R.id.tvOption2);
        tap(screen, R.id.btnCalculate);
        assertEquals("15.00", shown(screen, R.id.tvAns));
    }

    @Test
    public void proportionRefusesAnEmptyFieldOrAPointAlone() {
        ProportionalActivity screen = open(ProportionalActivity.class, R.string.proportional_ratio);
        values(screen, "10", ".", "20");
        tap(screen, R.id.btnCalculate);
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        values(screen, "10", "", "20");
        tap(screen, R.id.btnCalculate);
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fractionCalculatorWithEachOperator() {
        ProportionalActivity screen = open(ProportionalActivity.class, R.string.fraction_calculator);
        // The fraction calculator reads A/B and C/D, and its default operator adds them: 1/2 + 1/4
        // = 0.75.
        values(screen, "1", "2", "1");
        type(screen, R.id.tvD, "4");
        tap(screen, R.id.btnCalculate);
        assertEquals("0.75", shown(screen, R.id.tvAns));
        int[] operators = {R.id.tvMinus, R.id.tvMulti, R.id.tvDivision};
        // 1/2 − 1/4 = 0.25. 1/2 × 1/4 = 0.125, which is shown as 0.13. 1/2 ÷ 1/4 = 2.
        String[] answers = {"0.25", "0.13", "2.00"};
        for (int i = 0; i < operators.length; i++) {
            // The chooser is opened again before each operator, since picking an operator closes
            // it.
            tap(screen, R.id.tvOption);
            tap(screen, operators[i]);
            tap(screen, R.id.btnCalculate);
            assertEquals(answers[i], shown(screen, R.id.tvAns));
        }
        // A lone minus in D is refused the same way as the empty D below.
        type(screen, R.id.tvD, "-");
        tap(screen, R.id.btnCalculate);
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.tvD, "");
        tap(screen, R.id.btnCalculate);
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetBackAndNoAd() {
        ProportionalActivity screen = open(ProportionalActivity.class, R.string.fraction_calculator);
        values(screen, "1", "2", "1");
        type(screen, R.id.tvD, "4");
        tap(screen, R.id.btnCalculate);
        // The reset check looks at tvD and the constResult panel.
        resetThenBack(screen, R.id.tvD, R.id.constResult);
    }
}
