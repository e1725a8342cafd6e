/*
 * Drives AllValueActivity through Robolectric, opening it with a shape name as the "Name" extra.
 * Values are set straight into the keyboard fields, btnCalculate is tapped, and the test reads
 * back the toast, the clResult panel and the answer views. The shape name decides which input
 * fields are shown and which answer view gets the result, so each test opens its own screen.
 */
package com.zenveza.scannerapp.LearnMaths.Adepter;

import static com.zenveza.scannerapp.LearnMaths.Adepter.Screens.click;
import static com.zenveza.scannerapp.LearnMaths.Adepter.Screens.open;
import static com.zenveza.scannerapp.LearnMaths.Adepter.Screens.shown;
import static com.zenveza.scannerapp.LearnMaths.Adepter.Screens.text;
import static com.zenveza.scannerapp.LearnMaths.Adepter.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllValueActivityTest {

    @Test
    public void pyramidNeedsAllThreeFieldsAndGivesVolume() {
        AllValueActivity pyramid = open(AllValueActivity.class, "Pyramid");
        // Pyramid shows a third field. While that field is still empty, the calculation refuses
        // with a toast and keeps the result panel hidden.
        assertTrue(shown(pyramid, R.id.etThird));
        type(pyramid, R.id.etFirst, "4");
        type(pyramid, R.id.etSecond, "3");
        click(pyramid, R.id.btnCalculate);
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(pyramid, R.id.clResult));
        type(pyramid, R.id.etThird, "6");
        click(pyramid, R.id.btnCalculate);
        // With all three filled: 4 * 3 * 6 / 3 = 24, shown as a double.
        assertEquals("24.0", text(pyramid, R.id.tvFirstAns));
    }

    @Test
    public void circleSectorGivesArea() {
        AllValueActivity sector = open(AllValueActivity.class, "Circle Sector");
        // Circle Sector needs only radius and angle, so the third field is hidden.
        assertFalse(shown(sector, R.id.etThird));
        type(sector, R.id.etFirst, "3");
        type(sector, R.id.etSecond, "60");
        click(sector, R.id.btnCalculate);
        // Area with r = 3 and 60 degrees: pi * 9 * 60 / 360 = 1.5 * pi ≈ 4.712389.
        assertEquals("4.71238898038469", text(sector, R.id.tvFirstAns));
    }

    @Test
    public void hemisphereNeedsRadiusAndGivesVolume() {
        AllValueActivity hemisphere = open(AllValueActivity.class, "Hemisphere");
        assertFalse(shown(hemisphere, R.id.etSecond));
        click(hemisphere, R.id.btnCalculate);
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        type(hemisphere, R.id.etFirst, "2");
        click(hemisphere, R.id.btnCalculate);
        // The hemisphere volume lands in the second answer view: 2/3 * pi * 2^3 ≈ 16.755.
        assertEquals("16.755160819145562", text(hemisphere, R.id.tvSecondAns));
    }

    @Test
    public void resetClearsAndHidesResultAndBackCloses() {
        AllValueActivity hemisphere = open(AllValueActivity.class, "Hemisphere");
        type(hemisphere, R.id.etFirst, "2");
        click(hemisphere, R.id.btnCalculate);
        assertTrue(shown(hemisphere, R.id.clResult));
        // The right header icon empties the inputs and hides the panel; the left one finishes the
        // activity.
        click(hemisphere, R.id.ivRightHeader);
        assertEquals("", text(hemisphere, R.id.etFirst));
        assertFalse(shown(hemisphere, R.id.clResult));
        click(hemisphere, R.id.ivLeftHeader);
        assertTrue(hemisphere.isFinishing());
    }
}
