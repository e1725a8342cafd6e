/*
 * Tests EllipsoidActivity, whose calculation works from a triple of number-pad values. Three
 * semi-axes give the surface area and volume; the area plus two axes solve for the third axis and
 * then the volume. Both results go to tvFirstAns and tvSecondAns. When no complete triple is
 * present, the screen writes an error text into the result panel rather than showing a toast.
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

@RunWith(RobolectricTestRunner.class)
public class EllipsoidActivityTest {

    @Test
    public void threeAxesGiveAreaAndVolume() {
        EllipsoidActivity ellipsoid = open(EllipsoidActivity.class, "Ellipsoid");
        pad(ellipsoid, R.id.etThird, "1");
        pad(ellipsoid, R.id.etFourth, "1");
        pad(ellipsoid, R.id.etFifth, "1");
        click(ellipsoid, R.id.btnCalculate);
        // With a = b = c = 1 the ellipsoid is the unit sphere: area 4 * pi, volume 4/3 * pi.
        assertEquals("12.566370614359172", text(ellipsoid, R.id.tvFirstAns));
        assertEquals("4.1887902047863905", text(ellipsoid, R.id.tvSecondAns));
    }

    @Test
    public void areaWithTwoAxesGivesTheThirdAxis() {
        EllipsoidActivity ellipsoid = open(EllipsoidActivity.class, "Ellipsoid");
        // the area of a = b = c = 2
        pad(ellipsoid, R.id.etFirst, "50.26548245743668");
        pad(ellipsoid, R.id.etThird, "2");
        pad(ellipsoid, R.id.etFourth, "2");
        click(ellipsoid, R.id.btnCalculate);
        // The third axis comes back as exactly 2. The volume 4/3 * pi * 8 ≈ 33.5103 is checked
        // within 1e-9, since it comes from a rounded area.
        assertEquals("2.0", text(ellipsoid, R.id.tvFirstAns));
        assertEquals(33.510321638291124, Double.parseDouble(text(ellipsoid, R.id.tvSecondAns)), 1e-9);
    }

    @Test
    public void noCompleteTripleSaysWrongInput() {
        EllipsoidActivity ellipsoid = open(EllipsoidActivity.class, "Ellipsoid");
        pad(ellipsoid, R.id.etThird, "1");
        click(ellipsoid, R.id.btnCalculate);
        // A single axis is no complete triple, so the error text appears in tvSix.
        assertEquals("Found Wrong input", text(ellipsoid, R.id.tvSix));
    }

    @Test
    public void resetClearsAndHidesResultAndBackCloses() {
        EllipsoidActivity ellipsoid = open(EllipsoidActivity.class, "Ellipsoid");
        pad(ellipsoid, R.id.etThird, "1");
        click(ellipsoid, R.id.btnCalculate);
        // The panel is shown here because it holds that error text, which gives reset something to
        // hide.
        assertTrue(shown(ellipsoid, R.id.clResult));
        click(ellipsoid, R.id.ivRightHeader);
        assertEquals("", text(ellipsoid, R.id.etThird));
        assertFalse(shown(ellipsoid, R.id.clResult));
        click(ellipsoid, R.id.ivLeftHeader);
        assertTrue(ellipsoid.isFinishing());
    }
}
