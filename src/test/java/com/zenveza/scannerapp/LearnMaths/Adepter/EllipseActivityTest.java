/*
 * Exercises EllipseActivity, whose two semi-axes are entered on the number pad. btnCalculate
 * writes the area into tvFirstAns, or shows a toast and keeps the panel hidden when an axis is
 * missing. The header title is taken from the "Name" extra the screen is opened with.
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
public class EllipseActivityTest {

    @Test
    public void semiAxesGiveArea() {
        EllipseActivity ellipse = open(EllipseActivity.class, "Ellipse");
        assertEquals("Ellipse", text(ellipse, R.id.tvHeaderText));
        pad(ellipse, R.id.etSecond, "2");
        pad(ellipse, R.id.etThird, "3");
        click(ellipse, R.id.btnCalculate);
        // pi * 2 * 3 = 6 * pi ≈ 18.849556.
        assertEquals("18.84955592153876", text(ellipse, R.id.tvFirstAns));
    }

    @Test
    public void oneFieldOnlyShowsToast() {
        EllipseActivity ellipse = open(EllipseActivity.class, "Ellipse");
        pad(ellipse, R.id.etSecond, "2");
        // With only one axis entered, the area cannot be formed, so the calculation stops before
        // the panel appears.
        click(ellipse, R.id.btnCalculate);
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(ellipse, R.id.clResult));
    }

    @Test
    public void resetClearsAndHidesResultAndBackCloses() {
        EllipseActivity ellipse = open(EllipseActivity.class, "Ellipse");
        pad(ellipse, R.id.etSecond, "2");
        pad(ellipse, R.id.etThird, "3");
        click(ellipse, R.id.btnCalculate);
        // Reset empties the axes and hides the result; the left header then finishes the activity.
        click(ellipse, R.id.ivRightHeader);
        assertEquals("", text(ellipse, R.id.etSecond));
        assertFalse(shown(ellipse, R.id.clResult));
        click(ellipse, R.id.ivLeftHeader);
        assertTrue(ellipse.isFinishing());
    }
}
