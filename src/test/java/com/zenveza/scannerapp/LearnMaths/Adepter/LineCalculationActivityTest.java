/*
 * Tests LineCalculationActivity for the three calculations it can be opened with. Two points are
 * typed into the four coordinate fields and btnCalculate writes one result string into
 * tvFinalResult. Any empty coordinate gives a toast instead of a result.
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
public class LineCalculationActivityTest {

    /**
     * Opens a fresh screen for the named calculation so one call's input never carries into the
     * next. It fills x1, y1, x2, y2 in that order and returns the shown result.
     */
    private static String calculate(String name, String x1, String y1, String x2, String y2) {
        LineCalculationActivity line = open(LineCalculationActivity.class, name);
        type(line, R.id.tvX1, x1);
        type(line, R.id.tvY1, y1);
        type(line, R.id.tvX2, x2);
        type(line, R.id.tvY2, y2);
        click(line, R.id.btnCalculate);
        return text(line, R.id.tvFinalResult);
    }

    @Test
    public void distanceMidpointAndSlope() {
        // Distance from (0,0) to (3,4): sqrt(9 + 16) = 5.
        assertEquals("5.0", calculate("Distance between points", "0", "0", "3", "4"));
        // The midpoint of (0,0) and (4,2) is ((0+4)/2, (0+2)/2), printed as a bracketed pair.
        assertEquals("(2.0, 1.0)", calculate("Mid-Points of Line", "0", "0", "4", "2"));
        // Slope (5 - 1) / (3 - 1) = 2.
        assertEquals("2.0", calculate("Slop of Line", "1", "1", "3", "5"));
    }

    @Test
    public void anEmptyFieldShowsToast() {
        LineCalculationActivity line = open(LineCalculationActivity.class, "Distance between points");
        type(line, R.id.tvX1, "0");
        type(line, R.id.tvY1, "0");
        type(line, R.id.tvX2, "3");
        click(line, R.id.btnCalculate);
        // With y2 left empty, the calculation is refused and the panel stays hidden.
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(line, R.id.clResult));
    }

    @Test
    public void resetClearsAndHidesResultAndBackCloses() {
        LineCalculationActivity line = open(LineCalculationActivity.class, "Slop of Line");
        type(line, R.id.tvX1, "1");
        type(line, R.id.tvY1, "1");
        type(line, R.id.tvX2, "3");
        type(line, R.id.tvY2, "5");
        click(line, R.id.btnCalculate);
        assertTrue(shown(line, R.id.clResult));
        // Reset empties the coordinates and hides the result; the left header finishes the
        // activity.
        click(line, R.id.ivRightHeader);
        assertEquals("", text(line, R.id.tvY2));
        assertFalse(shown(line, R.id.clResult));
        click(line, R.id.ivLeftHeader);
        assertTrue(line.isFinishing());
    }
}
