/*
 * Tests the geometry screen, a view pager of 2D and 3D shape grids with a bottom tab bar. The
 * helpers open the screen, lay a grid out so its tiles get view holders, and tap a tile after
 * checking its label. The first test checks that tiles open their calculation screen with the
 * shape's name. The second checks that taps on the bottom tabs and pager moves both switch the
 * page and set the highlight of the matching tab.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenveza.scannerapp.LearnMaths.Adepter.CircleCalculationActivity;
import com.zenveza.scannerapp.LearnMaths.Adepter.TriangleCalculationActivity;
import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GeometryActivityTest {

    /** Opened as the Learn tab opens it: no extras. */
    private GeometryActivity open() {
        // setup() runs the activity through create, start and resume, so its views and pager
        // adapter exist once it returns.
        ActivityController<GeometryActivity> controller = Robolectric.buildActivity(GeometryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GeometryActivity.class)).setup();
        // Idling the looper runs any work the activity posted during setup before the test looks
        // at its views.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static RecyclerView grid(GeometryActivity activity, int id) {
        RecyclerView grid = activity.findViewById(id);
        // Robolectric gives views no size on its own; without measure and a layout pass the
        // RecyclerView binds no view holders and findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        // The 1080 by 4000 frame is tall enough for the tiles these tests tap to be laid out and
        // bound.
        grid.layout(0, 0, 1080, 4000);
        return grid;
    }

    private static void tap(RecyclerView grid, int position, String name) {
        // The label is checked before the click, so a tile list in a different order fails on the
        // name rather than on the started activity.
        TextView label = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvFormulaName);
        assertEquals(name, label.getText().toString());
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void pagesShowTheirShapesAndTilesOpenTheirScreensWithName() {
        GeometryActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.vpGeometry);
        assertEquals(0, pager.getCurrentItem());
        RecyclerView twoD = grid(activity, R.id.rv2DShape);
        // Twenty tiles on the 2D page; tile 1, not 0, is the circle.
        assertEquals(20, twoD.getAdapter().getItemCount());

        tap(twoD, 1, "Circle");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleCalculationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Circle", next.getStringExtra("Name"));

        // The second bottom tab moves the pager to page 1, where the 3D grid lives.
        activity.findViewById(R.id.lv_bottom_2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView threeD = grid(activity, R.id.rv3DShape);
        // Twelve tiles on the 3D page, with the cone first.
        assertEquals(12, threeD.getAdapter().getItemCount());
        tap(threeD, 0, "Cone");
        next = shadowOf(activity).getNextStartedActivity();
        // The cone tile is expected to start TriangleCalculationActivity, with the tile's name
        // passed under "Name".
        assertEquals(TriangleCalculationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Cone", next.getStringExtra("Name"));
    }

    @Test
    public void bottomTabsAndSwipingSwitchPagesAndHighlightTheirTab() {
        GeometryActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.vpGeometry);
        TextView tab1 = activity.findViewById(R.id.tv_tab_1);
        TextView tab2 = activity.findViewById(R.id.tv_tab_2);
        assertTrue(activity.findViewById(R.id.iv_tab_1).isSelected());
        // The selected tab's text is yellow (#FCE84F) and an unselected one's is brown (#958562),
        // as the later checks show.
        assertEquals(Color.parseColor("#FCE84F"), tab1.getCurrentTextColor());

        activity.findViewById(R.id.lv_bottom_2).performClick();
        // The tab click changes the page at once, without idling the looper.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.iv_tab_2).isSelected());
        assertFalse(activity.findViewById(R.id.iv_tab_1).isSelected());
        assertEquals(Color.parseColor("#FCE84F"), tab2.getCurrentTextColor());
        assertEquals(Color.parseColor("#958562"), tab1.getCurrentTextColor());

        // a swipe settles on a page the same way: the pager reports the page it lands on
        pager.setCurrentItem(0, true);
        // A smooth scroll settles only after the looper runs, and the page-change callback then
        // moves the highlight back to the first tab.
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.iv_tab_1).isSelected());
        assertEquals(Color.parseColor("#958562"), tab2.getCurrentTextColor());

        activity.findViewById(R.id.ivLeftHeader).performClick();
        // The header's left icon acts as back: it finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
