/*
 * Tests Heron's formula screen: three side lengths are typed and Calculate shows the triangle's
 * area and perimeter. A missing side or a lone point must raise a toast and keep the result
 * hidden.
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
public class HeronActivityTest {

    /**
     * The helper also taps Calculate, so each call is one full attempt.
     */
    private static void sides(HeronActivity screen, String a, String b, String c) {
        type(screen, R.id.tvValueA, a);
        type(screen, R.id.tvValueB, b);
        type(screen, R.id.tvValueC, c);
        tap(screen, R.id.btnCalculate);
    }

    @Test
    public void areaAndPerimeter() {
        HeronActivity screen = open(HeronActivity.class, R.string.heron);
        sides(screen, "3", "4", "5");
        // Sides 3, 4, 5 give s = 6 and area √(6·3·2·1) = 6. The perimeter is 3 + 4 + 5 = 12.
        assertEquals("6.00", shown(screen, R.id.tvAns1));
        assertEquals("12.00", shown(screen, R.id.tvAns2));
    }

    @Test
    public void refusesAMissingSideOrAPointAlone() {
        HeronActivity screen = open(HeronActivity.class, R.string.heron);
        sides(screen, "3", ".", "5");
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        // The empty third side is tried after the lone point, and both give the same message.
        sides(screen, "3", "4", "");
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(visible(screen, R.id.constResult));
    }

    @Test
    public void resetBackAndNoAd() {
        HeronActivity screen = open(HeronActivity.class, R.string.heron);
        sides(screen, "3", "4", "5");
        resetThenBack(screen, R.id.tvValueC, R.id.constResult);
    }
}
