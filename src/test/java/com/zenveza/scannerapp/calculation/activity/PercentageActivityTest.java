/*
 * Tests the percentage screen, whose ViewPager holds one fragment page per tab, each page with its
 * own fields, Calculate button and result. Helpers select a tab, fill that tab's page and read its
 * tvResult, while the header text follows the selected tab. Reset must clear the page on screen,
 * including after the activity is recreated.
 */
package com.zenveza.scannerapp.calculation.activity;

import static com.zenveza.scannerapp.calculation.activity.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PercentageActivityTest {

    private static PercentageActivity openScreen() {
        PercentageActivity screen = open(PercentageActivity.class, R.string.Percentage);
        // Runs the queued main-thread work so the pager's fragments have views before requireView
        // is called.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Goes to tab, types the two values and taps Calculate; returns the tab's page. */
    private static View calculate(PercentageActivity screen, int tab, String first, String second) {
        // adapter.fragments is indexed by the same position as the pager, so the page filled here
        // belongs to the tab just selected.
        screen.pager.setCurrentItem(tab);
        View page = ((Fragment) screen.adapter.fragments.get(tab)).requireView();
        ((TextView) page.findViewById(R.id.etFirstValue)).setText(first);
        ((TextView) page.findViewById(R.id.etSecondValue)).setText(second);
        page.findViewById(R.id.btnCalculate).performClick();
        return page;
    }

    private static String result(View page) {
        return ((TextView) page.findViewById(R.id.tvResult)).getText().toString();
    }

    @Test
    public void eachTabComputesItsResult() {
        PercentageActivity screen = openScreen();
        // Tab 0 applies a 25% discount to 100, which gives 75.
        assertEquals("75.00", result(calculate(screen, 0, "100", "25")));
        assertEquals("Discount(%)", shown(screen, R.id.tvHeaderText));
        // Tab 1 applies a 25% increase: 125.
        assertEquals("125.00", result(calculate(screen, 1, "100", "25")));
        assertEquals("Increase", shown(screen, R.id.tvHeaderText));
        // Tab 2 computes 25% of 100.
        assertEquals("25.00", result(calculate(screen, 2, "100", "25")));
        // Tab 3 finds which percentage 25 is of 125: 25 / 125 = 20%.
        assertEquals("20.00", result(calculate(screen, 3, "25", "125")));
        // Tab 4 gives the change from 100 to 25 as (25 − 100) / 100 = −75%.
        assertEquals("-75.00", result(calculate(screen, 4, "100", "25")));
        assertEquals("Percentage inc/dec", shown(screen, R.id.tvHeaderText));
    }

    @Test
    public void refusesAnEmptyField() {
        PercentageActivity screen = openScreen();
        View page = calculate(screen, 0, "100", "");
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.llResult).isShown());
    }

    @Test
    public void resetClearsTheTabOnScreenAfterTheScreenIsRecreated() {
        // The recreated activity has new fragments. Reset must reach the page the recreated pager
        // shows, not one from before the recreation.
        PercentageActivity screen = Robolectric.buildActivity(PercentageActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        View page = calculate(screen, 1, "100", "25");
        tap(screen, R.id.ivRightHeader);
        assertEquals("", ((TextView) page.findViewById(R.id.etFirstValue)).getText().toString());
        assertFalse(page.findViewById(R.id.llResult).isShown());
    }

    @Test
    public void resetClearsTheTabOnScreenAndBackCloses() {
        PercentageActivity screen = openScreen();
        View page = calculate(screen, 3, "25", "125");
        tap(screen, R.id.ivRightHeader);
        TextView first = page.findViewById(R.id.etFirstValue);
        assertEquals("", first.getText().toString());
        // Reset empties the text but leaves the field's hint.
        assertEquals("25", first.getHint().toString());
        assertFalse(page.findViewById(R.id.llResult).isShown());
        // adViews counts ad views on the screen, and none are expected.
        assertEquals(0, adViews(screen));
        tap(screen, R.id.ivLeftHeader);
        assertTrue(screen.isFinishing());
    }
}
