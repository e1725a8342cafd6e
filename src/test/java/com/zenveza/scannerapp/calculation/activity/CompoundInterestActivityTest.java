/*
 * Tests the compound interest screen: principal, annual rate and years are typed in, a compounding
 * period is picked from a selection list, and Calculate fills tvDepositAmount. Reset clears the
 * fields and the chosen period, and back finishes the screen.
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
public class CompoundInterestActivityTest {

    /**
     * Types the rate as a percentage, so "5" means 5%.
     */
    private static void values(CompoundInterestActivity screen, String principal, String rate, String years) {
        type(screen, R.id.tvPrincipal, principal);
        type(screen, R.id.tvInterestAmount, rate);
        type(screen, R.id.tvCompound, years);
    }

    @Test
    public void compoundedAnnually() {
        CompoundInterestActivity screen = open(CompoundInterestActivity.class, R.string.compound_interest_calculator);
        values(screen, "1000", "5", "2");
        // tvSelection opens the period chooser, and tvAnnually gives one compounding per year.
        tap(screen, R.id.tvSelection);
        tap(screen, R.id.tvAnnually);
        tap(screen, R.id.btnCalculate);
        // 1000 × (1 + 0.05)^2 = 1102.5.
        assertEquals("1102.5", shown(screen, R.id.tvDepositAmount));
    }

    @Test
    public void weeklyAndSemiMonthlyPeriodsAndResetToDaily() {
        CompoundInterestActivity screen = open(CompoundInterestActivity.class, R.string.compound_interest_calculator);
        values(screen, "1000", "5", "2");
        tap(screen, R.id.tvSelection);
        tap(screen, R.id.tvWeeks);
        tap(screen, R.id.btnCalculate);
        // Weekly means 52 periods a year, so two years is 104 periods. The shown value is parsed
        // as a double and compared within 1e-9 because the screen prints it unrounded.
        assertEquals(1000 * Math.pow(1 + 0.05 / 52, 104), Double.parseDouble(shown(screen, R.id.tvDepositAmount)), 1e-9);
        tap(screen, R.id.tvSelection);
        tap(screen, R.id.tvSemiMonth);
        tap(screen, R.id.btnCalculate);
        // Semi-monthly means 24 periods a year, so 48 over two years.
        assertEquals(1000 * Math.pow(1 + 0.05 / 24, 48), Double.parseDouble(shown(screen, R.id.tvDepositAmount)), 1e-9);
        // Reset clears the fields, so the values are typed again. With no period picked after the
        // reset, the result matches daily compounding: 365 a year, 730 periods.
        tap(screen, R.id.ivRightHeader);
        values(screen, "1000", "5", "2");
        tap(screen, R.id.btnCalculate);
        assertEquals(1000 * Math.pow(1 + 0.05 / 365, 730), Double.parseDouble(shown(screen, R.id.tvDepositAmount)), 1e-9);
    }

    @Test
    public void refusesAnEmptyFieldOrAPointAlone() {
        CompoundInterestActivity screen = open(CompoundInterestActivity.class, R.string.compound_interest_calculator);
        // A lone point in the principal is refused the same way as the empty rate below.
        values(screen, ".", "5", "2");
        tap(screen, R.id.btnCalculate);
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        values(screen, "1000", "", "2");
        tap(screen, R.id.btnCalculate);
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(screen, R.id.clResult));
    }

    @Test
    public void resetAndBack() {
        CompoundInterestActivity screen = open(CompoundInterestActivity.class, R.string.compound_interest_calculator);
        values(screen, "1000", "5", "2");
        tap(screen, R.id.btnCalculate);
        tap(screen, R.id.ivRightHeader);
        assertEquals("", shown(screen, R.id.tvPrincipal));
        assertFalse(visible(screen, R.id.clResult));
        // The left header button is the back action and finishes the activity.
        tap(screen, R.id.ivLeftHeader);
        assertTrue(screen.isFinishing());
    }
}
