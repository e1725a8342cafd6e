/*
 * Tests the math tables screen: the menu tiles that choose a table type, and the calculation
 * screen that shows ten pages of ten rows. open starts the screen from an intent, or from a string
 * resource resolved to a table type name. pick taps a number in the top strip, and row reads one
 * row of a page's fragment. The tests check each table type, paging for the multiplication table
 * of 7, and how division and square-root rows are formatted.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.math.ui.TableFragment;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MathTableActivityTest {

    private static MathTableCalculationActivity open(Intent intent) {
        // Idling after setup lets the pager create and attach its fragments before rows are read
        // from them.
        MathTableCalculationActivity activity = Robolectric.buildActivity(MathTableCalculationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static MathTableCalculationActivity open(int tableType) {
        // The type is passed as the resource's text, such as "Multiplication", the same value the
        // menu tiles put in TableType.
        return open(new Intent().putExtra("TableType", RuntimeEnvironment.getApplication().getString(tableType)));
    }

    /** Taps number n in the strip. */
    private static void pick(MathTableCalculationActivity activity, int n) {
        RecyclerView strip = activity.findViewById(R.id.rv_top);
        // Number n sits at adapter position n - 1; scrolling there first gets its view holder
        // bound before the click.
        strip.scrollToPosition(n - 1);
        ShadowLooper.idleMainLooper();
        strip.findViewHolderForAdapterPosition(n - 1).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String row(MathTableCalculationActivity activity, int page, int row) {
        // The fragment is taken from the adapter's own list, so its view exists only once the
        // pager has created it.
        TableFragment fragment = (TableFragment) activity.pagerAdapter.fragments.get(page);
        // Rows are counted from 1, so row r reads view tv<r>; a row outside 1 to 10 throws.
        return ((TextView) fragment.getView().findViewById(new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4,
                R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10}[row - 1])).getText().toString();
    }

    private static String text(MathTableCalculationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTableTypeOpensTenPages() {
        MathTableActivity menu = Robolectric.buildActivity(MathTableActivity.class).setup().get();
        int[] tiles = {R.id.clMulti, R.id.clAddition, R.id.clSub, R.id.clFactorial, R.id.clSquare,
                R.id.clSquareRoot, R.id.clCube, R.id.clCubeRoot, R.id.clDivision};
        String[] types = {"Multiplication", "Addition", "Subtraction", "Factorial", "Square", "Square Root",
                "Cube", "Cube Root", "Division"};
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(types[i], intent.getStringExtra("TableType"));
            MathTableCalculationActivity table = open(intent);
            assertEquals(types[i] + " Table", text(table, R.id.tvHeaderText));
            assertEquals(10, ((ViewPager) table.findViewById(R.id.vpTop)).getAdapter().getCount());
            // Each type must fill its first row, with the type name as the failure message.
            assertFalse(types[i], row(table, 0, 1).isEmpty());
        }
    }

    @Test
    public void pickingSevenAndPagingShowsItsMultiplicationTable() {
        MathTableCalculationActivity activity = open(R.string.multiplication);
        // Before any pick the table is for 1.
        assertEquals("1 x 1 = 1", row(activity, 0, 1));
        pick(activity, 7);
        assertEquals("7 x 1 = 7", row(activity, 0, 1));

        activity.findViewById(R.id.ivTopPagerRight).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("02/10", text(activity, R.id.tvTopPagerNumber));
        // Page p holds multipliers 10(p - 1) + 1 to 10p, so page 2 for 7 runs from 7 x 11 = 77 to
        // 7 x 20 = 140.
        assertEquals("7 x 11 = 77", row(activity, 1, 1));
        assertEquals("7 x 20 = 140", row(activity, 1, 10));

        for (int i = 0; i < 9; i++) {
            activity.findViewById(R.id.ivTopPagerRight).performClick();
        }
        // Nine more taps from page 2 would reach page 11, but the counter stops at 10: the right
        // arrow does not go past the last page.
        assertEquals("10/10", text(activity, R.id.tvTopPagerNumber));
        activity.findViewById(R.id.ivTopPagerLeft).performClick();
        assertEquals("09/10", text(activity, R.id.tvTopPagerNumber));

        activity.findViewById(R.id.ivBottomPagerRight).performClick();
        // The bottom pager keeps its own page, starting at 01 regardless of the top one.
        assertEquals("02/10", text(activity, R.id.tvBottomPagerNumber));
    }

    @Test
    public void divisionAndSquareRootRows() {
        MathTableCalculationActivity division = open(R.string.division_table);
        pick(division, 5);
        // Division rows round to two decimals: 5 / 3 gives 1.67.
        assertEquals("5 / 3 = 1.67", row(division, 0, 3));
        assertEquals(View.VISIBLE, division.findViewById(R.id.container1).getVisibility());

        MathTableCalculationActivity root = open(R.string.square_root);
        assertEquals("√2 = 1.4142135623730951", row(root, 0, 2));
        // Square-root rows print the full double value, and the screen hides container1, which
        // division shows.
        assertEquals(View.GONE, root.findViewById(R.id.container1).getVisibility());
    }
}
