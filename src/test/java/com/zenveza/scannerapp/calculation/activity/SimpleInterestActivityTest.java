/*
 * Robolectric tests for the simple interest screen. Principal, rate and time are typed into their
 * fields and calculate is tapped. The interest and total views are then checked, with years picked
 * explicitly or days used as the default unit. Other tests cover input that leaves the result
 * hidden, and reset followed by back.
 */
package com.zenveza.scannerapp.calculation.activity;

import static com.zenveza.scannerapp.calculation.activity.Screens.*;
import static org.junit.Assert.*;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleInterestActivityTest {

    /**
     * Only fills the three fields; each test taps calculate itself.
     */
    private static void values(SimpleInterestActivity screen, String principal, String rate, String time) {
        type(screen, R.id.tvPrincipal, principal);
        type(screen, R.id.tvRate, rate);
        type(screen, R.id.tvTimePeriod, time);
    }

    @Test
    public void interestAndTotalInYears() {
        SimpleInterestActivity screen = open(SimpleInterestActivity.class, R.string.simple_interest_calculator);
        // 1000 × 50% × 7 years = 3500 interest, and 1000 + 3500 = 4500 total, both in Double's
        // text form.
        values(screen, "1000", "50", "7");
        tap(screen, R.id.tvSelection);
        tap(screen, R.id.tvYears);
        tap(screen, R.id.btnCalculate);
        assertEquals("3500.0", shown(screen, R.id.tvIncreaseAmount));
        assertEquals("4500.0", shown(screen, R.id.tvTotalAmount));
    }

    @Test
    public void daysAreTheDefaultUnitAndAnEmptyFieldOrAMinusAloneDoesNothing() {
        SimpleInterestActivity screen = open(SimpleInterestActivity.class, R.string.simple_interest_calculator);
        // An empty time field leaves the result panel hidden, with no toast checked here.
        values(screen, "1000", "50", "");
        tap(screen, R.id.btnCalculate);
        assertFalse(visible(screen, R.id.clResult));
        // A rate of "-" alone is refused the same way.
        values(screen, "1000", "-", "7");
        tap(screen, R.id.btnCalculate);
        assertFalse(visible(screen, R.id.clResult));
        values(screen, "1000", "50", "7");
        tap(screen, R.id.btnCalculate);
        // With days as the default unit and the rate taken as 50/100, the interest is 0.5 × 7/365
        // × 1000 ≈ 9.589. The expected text comes from this exact expression, so a different order
        // of operations in the screen could change the last printed digit.
        assertEquals(String.valueOf(0.5 * (7 / 365.0) * 1000), shown(screen, R.id.tvIncreaseAmount));
    }

    @Test
    public void resetAndBack() {
        SimpleInterestActivity screen = open(SimpleInterestActivity.class, R.string.simple_interest_calculator);
        values(screen, "1000", "50", "7");
        tap(screen, R.id.btnCalculate);
        tap(screen, R.id.ivRightHeader);
        assertEquals("", shown(screen, R.id.tvPrincipal));
        assertFalse(visible(screen, R.id.clResult));
        tap(screen, R.id.ivLeftHeader);
        assertTrue(screen.isFinishing());
    }
}
