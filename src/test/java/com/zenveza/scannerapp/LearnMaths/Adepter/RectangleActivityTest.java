/*
 * Tests RectangleActivity, whose pad fields hold the area (etFirst), the perimeter (etSecond) and
 * side a (etThird). btnCalculate solves from a usable pair of entered values. Entering some fields
 * clears others, so which pair survives depends on the order of entry, and a broken pair ends in a
 * toast with the panel hidden.
 */
package com.zenveza.scannerapp.LearnMaths.Adepter;

import static com.zenveza.scannerapp.LearnMaths.Adepter.Screens.click;
import static com.zenveza.scannerapp.LearnMaths.Adepter.Screens.open;
import static com.zenveza.scannerapp.LearnMaths.Adepter.Screens.pad;
import static com.zenveza.scannerapp.LearnMaths.Adepter.Screens.shown;
import static com.zenveza.scannerapp.LearnMaths.Adepter.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RectangleActivityTest {

    @Test
    public void areaAndSideAGiveSideBAndPerimeter() {
        RectangleActivity rectangle = open(RectangleActivity.class, "Rectangle");
        pad(rectangle, R.id.etFirst, "12");
        pad(rectangle, R.id.etThird, "3");
        click(rectangle, R.id.btnCalculate);
        // Side b is 12 / 3 = 4, then the perimeter is 2 * (3 + 4) = 14.
        assertEquals("4.0", text(rectangle, R.id.tvFirstAns));
        assertEquals("14.0", text(rectangle, R.id.tvSecondAns));
    }

    @Test
    public void perimeterWithSideAIsNoUsablePairAndShowsToast() {
        RectangleActivity rectangle = open(RectangleActivity.class, "Rectangle");
        pad(rectangle, R.id.etThird, "3");
        // perimeter clears side a, so the pair cannot stand
        pad(rectangle, R.id.etSecond, "14");
        // Entering the perimeter wiped side a, leaving the perimeter alone.
        assertEquals("", text(rectangle, R.id.etThird));
        click(rectangle, R.id.btnCalculate);
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(rectangle, R.id.clResult));
    }

    @Test
    public void resetClearsAndHidesResultAndBackCloses() {
        RectangleActivity rectangle = open(RectangleActivity.class, "Rectangle");
        pad(rectangle, R.id.etThird, "3");
        // Two sides form a pair that calculates, so the panel shows before reset.
        pad(rectangle, R.id.etFourth, "4");
        click(rectangle, R.id.btnCalculate);
        assertTrue(shown(rectangle, R.id.clResult));
        click(rectangle, R.id.ivRightHeader);
        assertEquals("", text(rectangle, R.id.etThird));
        assertFalse(shown(rectangle, R.id.clResult));
        // After reset hides the panel, the left header finishes the activity.
        click(rectangle, R.id.ivLeftHeader);
        assertTrue(rectangle.isFinishing());
    }
}
