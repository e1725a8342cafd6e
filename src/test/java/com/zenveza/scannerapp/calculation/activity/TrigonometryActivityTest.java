/*
 * Robolectric tests for the trigonometry screen, which becomes a logarithm calculator when opened
 * with the logarithm title. A test picks a function and a unit from their pickers, types a number,
 * taps calculate and compares the two-decimal answer. Other cases cover inverse functions that
 * answer in the chosen unit, and reset restoring sine in degrees while the log screen keeps its
 * chosen base. They also cover refusing empty or lone-minus input and leaving with no ad views.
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
public class TrigonometryActivityTest {

    /**
     * The answer is read from tvDepositAmount, the view this screen uses for its result.
     */
    private static String calculate(TrigonometryActivity screen, String number) {
        type(screen, R.id.tvNumber, number);
        tap(screen, R.id.btnCalculate);
        return shown(screen, R.id.tvDepositAmount);
    }

    /**
     * A picker is a view that opens a choice when tapped; the second tap selects the option.
     */
    private static void pick(TrigonometryActivity screen, int picker, int option) {
        tap(screen, picker);
        tap(screen, option);
    }

    @Test
    public void sinIsTheDefaultAndCosInDegrees() {
        TrigonometryActivity screen = open(TrigonometryActivity.class, R.string.trigonometry_c);
        // Sine is preselected: sin 30° = 0.5, printed with two decimals as "0.50".
        assertEquals("0.50", calculate(screen, "30"));
        pick(screen, R.id.tvSelectOption, R.id.tvCos);
        // cos 60° = 0.5 as well, so only the function changed.
        assertEquals("0.50", calculate(screen, "60"));
    }

    @Test
    public void unitPickerKeepsTheFunctionAndAppliesRadians() {
        TrigonometryActivity screen = open(TrigonometryActivity.class, R.string.trigonometry_c);
        pick(screen, R.id.tvSelectOption, R.id.tvCos);
        pick(screen, R.id.tvSelection, R.id.tvRadiant);
        // Changing the unit keeps the function label at "cos".
        assertEquals("cos", shown(screen, R.id.tvSelectOption));
        // String.valueOf(Math.PI) types π in full, and cos π = −1 gives "-1.00".
        assertEquals("-1.00", calculate(screen, String.valueOf(Math.PI)));
        pick(screen, R.id.tvSelection, R.id.tvDegree);
        // 180° is the same angle in degrees, so the answer is again "-1.00".
        assertEquals("-1.00", calculate(screen, "180"));
    }

    @Test
    public void inverseFunctionsAnswerInTheChosenUnit() {
        TrigonometryActivity screen = open(TrigonometryActivity.class, R.string.trigonometry_c);
        pick(screen, R.id.tvSelectOption, R.id.tvArcsin);
        // arcsin 1 = 90° in the default degree unit.
        assertEquals("90.00", calculate(screen, "1"));
        pick(screen, R.id.tvSelectOption, R.id.tvArcCos);
        // arccos(−1) = 180°.
        assertEquals("180.00", calculate(screen, "-1"));
        pick(screen, R.id.tvSelectOption, R.id.tvArcTan);
        pick(screen, R.id.tvSelection, R.id.tvRadiant);
        // arctan 1 = π/4 ≈ 0.785 in radians, rounded to "0.79".
        assertEquals("0.79", calculate(screen, "1"));
    }

    @Test
    public void logarithms() {
        TrigonometryActivity screen = open(TrigonometryActivity.class, R.string.logaritham_calculator);
        // On the logarithm screen the default base is 10: log₁₀ 100 = 2.
        assertEquals("2.00", calculate(screen, "100"));
        pick(screen, R.id.tvLogSelection, R.id.tvLog2);
        // log₂ 8 = 3.
        assertEquals("3.00", calculate(screen, "8"));
        pick(screen, R.id.tvLogSelection, R.id.tvLoge);
        // ln 1 = 0.
        assertEquals("0.00", calculate(screen, "1"));
        tap(screen, R.id.ivRightHeader); // the log screen keeps its own function
        // ln 2 ≈ 0.693 prints "0.69", which shows the natural log survived the reset.
        assertEquals("0.69", calculate(screen, "2"));
    }

    @Test
    public void resetGoesBackToSinInDegrees() {
        TrigonometryActivity screen = open(TrigonometryActivity.class, R.string.trigonometry_c);
        pick(screen, R.id.tvSelectOption, R.id.tvCos);
        pick(screen, R.id.tvSelection, R.id.tvRadiant);
        tap(screen, R.id.ivRightHeader);
        // After reset, 30 gives sin 30° = "0.50", which shows both the function and the unit were
        // restored.
        assertEquals("0.50", calculate(screen, "30"));
    }

    @Test
    public void refusesAnEmptyNumberOrAMinusAlone() {
        TrigonometryActivity screen = open(TrigonometryActivity.class, R.string.trigonometry_c);
        // A lone "-" and an empty field both raise the same toast and show no result.
        calculate(screen, "-");
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        calculate(screen, "");
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(screen, R.id.clResult));
    }

    @Test
    public void resetBackAndNoAd() {
        TrigonometryActivity screen = open(TrigonometryActivity.class, R.string.trigonometry_c);
        calculate(screen, "30");
        // resetThenBack also checks that the native-ad container holds no views.
        resetThenBack(screen, R.id.tvNumber, R.id.clResult);
    }
}
