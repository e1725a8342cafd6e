/*
 * GcfLcfActivity serves several two-value tools, and the title passed to open chooses the tool:
 * GCF and LCM, division, multiplication, subtraction or exponents. The calculate helper types both
 * values, taps Calculate and returns tvAns1. Failures appear either as a toast or as text in the
 * answer.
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
public class GcfLcfActivityTest {

    private static String calculate(GcfLcfActivity screen, String a, String b) {
        type(screen, R.id.tvValueA, a);
        type(screen, R.id.tvValueB, b);
        tap(screen, R.id.btnCalculate);
        return shown(screen, R.id.tvAns1);
    }

    @Test
    public void gcfAndLcm() {
        GcfLcfActivity screen = open(GcfLcfActivity.class, R.string.gcf_lcm);
        // gcf(12, 18) = 6, and lcm = 12 × 18 / 6 = 36 is shown in tvAns2.
        assertEquals("6", calculate(screen, "12", "18"));
        assertEquals("36", shown(screen, R.id.tvAns2));
    }

    @Test
    public void gcfRefusesADecimal() {
        GcfLcfActivity screen = open(GcfLcfActivity.class, R.string.gcf_lcm);
        // The GCF tool accepts only whole numbers, so 12.5 is refused.
        calculate(screen, "12.5", "18");
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(screen, R.id.constResult));
    }

    @Test
    public void division() {
        GcfLcfActivity screen = open(GcfLcfActivity.class, R.string.division);
        assertEquals("2.50", calculate(screen, "10", "4"));
        // Dividing by zero gives no toast. The message is written into the answer field instead.
        assertEquals("Divide by zero", calculate(screen, "10", "0"));
    }

    @Test
    public void multiplicationFromTheListTitle() {
        GcfLcfActivity screen = open(GcfLcfActivity.class, R.string.multiplication_c);
        // The title that the list row passes selects multiplication: 10 × 5 = 50.
        assertEquals("50.00", calculate(screen, "10", "5"));
    }

    @Test
    public void subtraction() {
        GcfLcfActivity screen = open(GcfLcfActivity.class, R.string.subtraction_calculator);
        assertEquals("5.00", calculate(screen, "10", "5"));
    }

    @Test
    public void twoValueOperationsRefuseAFieldThatIsNoNumber() {
        // The same refusal is checked across four titles, each with a fresh screen.
        int[] titles = {R.string.division, R.string.multiplication_c, R.string.subtraction_calculator, R.string.exponents};
        for (int title : titles) {
            GcfLcfActivity screen = open(GcfLcfActivity.class, title);
            calculate(screen, "10", "4");
            // The first, valid calculation raises no toast. Clearing the toasts ensures the
            // assertion below can only see a toast from the invalid entry.
            ShadowToast.reset();
            // The exponents tool gets a lone minus as its invalid second value, while the others
            // get an empty field.
            calculate(screen, "10", title == R.string.exponents ? "-" : "");
            assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
            assertFalse(visible(screen, R.id.constResult));
        }
    }

    @Test
    public void exponentsAndBothEmpty() {
        GcfLcfActivity screen = open(GcfLcfActivity.class, R.string.exponents);
        // 2^10 = 1024, printed as a double.
        assertEquals("1024.0", calculate(screen, "2", "10"));
        type(screen, R.id.tvValueA, "");
        type(screen, R.id.tvValueB, "");
        tap(screen, R.id.btnCalculate);
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetBackAndNoAd() {
        GcfLcfActivity screen = open(GcfLcfActivity.class, R.string.gcf_lcm);
        calculate(screen, "12", "18");
        resetThenBack(screen, R.id.tvValueA, R.id.constResult);
    }
}
