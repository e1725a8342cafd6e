/*
 * Drives the tutorial screen under Robolectric through its three pages with the arrow buttons. It
 * checks which of the left, right, next and skip controls show on each page, that the arrows stop
 * at both ends, and that skip, not back, finishes the activity. The test is one sequence: each
 * step depends on the page reached by the clicks before it.
 */
package com.zenveza.scannerapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void threePagesWalkedWithTheArrowsAndLeftWithSkip() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vpTutorial);
        View left = activity.findViewById(R.id.ivLeft);
        View right = activity.findViewById(R.id.ivRight);
        View next = activity.findViewById(R.id.ivNext);
        View skip = activity.findViewById(R.id.tvSkip);

        // The first page's text is read from the adapter's fragment view, so that fragment must
        // already have its view after setup(), or requireView throws.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Scan a printed equation with the camera and get its solution steps.",
                ((TextView) activity.pagerAdapter.getItem(0).requireView().findViewById(R.id.tv_tutorial_text)).getText().toString());

        right.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.GONE, next.getVisibility());

        // From page 1 another right click reaches the last page (index 2). There right becomes
        // INVISIBLE, keeping its space, and next takes its place.
        right.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, right.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, skip.getVisibility());
        // A right click on the last page leaves the index at 2: the pager does not wrap around.
        right.performClick();
        assertEquals(2, pager.getCurrentItem());

        left.performClick();
        left.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.VISIBLE, skip.getVisibility());
        // On the first page left is invisible, and a click on it still leaves the index at 0.
        left.performClick();
        assertEquals(0, pager.getCurrentItem());

        // Back is ignored on this screen and isFinishing stays false, so only skip leaves it here.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        skip.performClick();
        assertTrue(activity.isFinishing());
    }
}
