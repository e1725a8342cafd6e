/*
 * Tests the perimeter and area screen, whose ViewPager has one tab per shape, each tab with up to
 * three input fields. The calculate helper checks that exactly as many fields are visible as
 * values are given, fills them and taps Calculate. The table below pairs each tab's inputs with
 * its expected "perimeter area" text.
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
public class PerimeterAreaActivityTest {

    private static PerimeterAreaActivity openScreen() {
        PerimeterAreaActivity screen = open(PerimeterAreaActivity.class, R.string.perimeter_area);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Goes to tab, types the values into the fields shown and taps Calculate; returns the tab's page. */
    private static View calculate(PerimeterAreaActivity screen, int tab, String... values) {
        screen.pager.setCurrentItem(tab);
        // The fragment is taken from adapter.fragments at the tab's index, after the pager has
        // moved to that tab.
        View page = ((Fragment) screen.adapter.fragments.get(tab)).requireView();
        int[] fields = {R.id.etFirstValue, R.id.etSecondValue, R.id.etThirdValue};
        for (int i = 0; i < fields.length; i++) {
            TextView field = page.findViewById(fields[i]);
            // Field i must be visible exactly when a value is supplied for it, so the size of each
            // row in the table also checks the tab's layout.
            assertEquals(i < values.length, field.getVisibility() == View.VISIBLE);
            if (i < values.length) {
                field.setText(values[i]);
            }
        }
        page.findViewById(R.id.btnCalculate).performClick();
        return page;
    }

    private static String answers(View page) {
        return ((TextView) page.findViewById(R.id.tvPerimeter)).getText() + " "
                + ((TextView) page.findViewById(R.id.tvArea)).getText();
    }

    @Test
    public void eachShapeComputesPerimeterAndArea() {
        PerimeterAreaActivity screen = openScreen();
        // Each row holds the inputs followed by the expected result. Trapezoid: (10 − 4) / 2 = 3
        // and √(3² + 4²) = 5, so the perimeter is 24 and the area (10 + 4) / 2 × 4 = 28. Sector:
        // the arc is π·2·90/360 = π, so the perimeter is π + 4 = 7.14 and the area π·4/4 = 3.14.
        // Ellipse: the area is 6π = 18.85, and the perimeter matches π(3(a+b) − √((3a+b)(a+3b))) =
        // π(15 − √99) = 15.87.
        String[][] shapes = {
                {"3", "4", "5", "12.00 6.00"},   // triangle, Heron
                {"4", "16.00 16.00"},            // square
                {"3", "4", "14.00 12.00"},       // rectangle
                {"5", "3", "2", "16.00 10.00"},  // parallelogram: base, side, height
                {"10", "4", "4", "24.00 28.00"}, // trapezoid: bases, height (legs 5)
                {"6", "8", "20.00 24.00"},       // rhombus: diagonals
                {"2", "10.00 6.88"},             // pentagon
                {"2", "12.00 10.39"},            // hexagon
                {"1", "6.28 3.14"},              // circle
                {"2", "90", "7.14 3.14"},        // circle arc (sector)
                {"3", "2", "15.87 18.85"},       // ellipse
        };
        for (int tab = 0; tab < shapes.length; tab++) {
            String[] row = shapes[tab];
            // Every element except the last is an input. The last is the expected text.
            View page = calculate(screen, tab, java.util.Arrays.copyOf(row, row.length - 1));
            assertEquals("tab " + tab, row[row.length - 1], answers(page));
            // The header follows the tab and shows that tab's entry in adapter.titles.
            assertEquals(screen.adapter.titles.get(tab), shown(screen, R.id.tvHeaderText));
        }
    }

    @Test
    public void refusesAnEmptyField() {
        PerimeterAreaActivity screen = openScreen();
        // Tab 2 is the rectangle, which has two fields, and the second is left empty.
        View page = calculate(screen, 2, "3", "");
        assertEquals("Enter valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.llResult).isShown());
    }

    @Test
    public void resetClearsTheShapeOnScreenAfterTheScreenIsRecreated() {
        // Recreating before the test means reset must reach the page shown after recreation.
        PerimeterAreaActivity screen = Robolectric.buildActivity(PerimeterAreaActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        View page = calculate(screen, 2, "3", "4");
        tap(screen, R.id.ivRightHeader);
        assertEquals("", ((TextView) page.findViewById(R.id.etFirstValue)).getText().toString());
        assertFalse(page.findViewById(R.id.llResult).isShown());
    }

    @Test
    public void resetClearsTheShapeOnScreenAndBackCloses() {
        PerimeterAreaActivity screen = openScreen();
        View page = calculate(screen, 0, "3", "4", "5");
        tap(screen, R.id.ivRightHeader);
        // The triangle tab uses all three fields, so the third field is checked as well.
        assertEquals("", ((TextView) page.findViewById(R.id.etThirdValue)).getText().toString());
        assertFalse(page.findViewById(R.id.llResult).isShown());
        assertEquals(0, adViews(screen));
        tap(screen, R.id.ivLeftHeader);
        assertTrue(screen.isFinishing());
    }
}
