/*
 * Checks CircleCalculationActivity, where entering any one field through the number pad fills the
 * other fields at once, with no Calculate button. The steps panel clResult is shown only when that
 * entry writes steps. The shape name sets the field labels, which of the four fields exist, and
 * what each field holds: etThird is the side for the polygons and the cube, but the radius for a
 * sphere.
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
public class CircleCalculationActivityTest {

    @Test
    public void circleRadiusFillsAreaCircumferenceDiameterAndSteps() {
        CircleCalculationActivity circle = open(CircleCalculationActivity.class, "Circle");
        assertEquals("Radius (r)", text(circle, R.id.tv4));
        // pad taps the field, enters each digit on the number pad dialog and confirms with Add;
        // that confirmation triggers the recalculation.
        pad(circle, R.id.etFourth, "1");
        assertEquals("1", text(circle, R.id.etFourth));
        // With r = 1: area pi, circumference 2 * pi, and diameter 2 in the third field.
        assertEquals("3.141592653589793", text(circle, R.id.etFirst));
        assertEquals("6.283185307179586", text(circle, R.id.etSecond));
        assertEquals("2.0", text(circle, R.id.etThird));
        assertTrue(shown(circle, R.id.clResult));
        assertEquals("Computing Area using equation:", text(circle, R.id.tvFirst));
    }

    @Test
    public void regularPolygonsWorkFromAreaOrPerimeter() {
        CircleCalculationActivity square = open(CircleCalculationActivity.class, "Square");
        // Square has no fourth field; etFirst holds the area, etSecond the perimeter and etThird
        // the side.
        assertFalse(shown(square, R.id.etFourth));
        pad(square, R.id.etFirst, "16");
        // Area 16 gives side sqrt(16) = 4 and perimeter 4 * 4 = 16.
        assertEquals("16.0", text(square, R.id.etSecond));
        assertEquals("4.0", text(square, R.id.etThird));
        assertTrue(shown(square, R.id.clResult));
        pad(square, R.id.etSecond, "24"); // writes no steps: the panel hides
        // Perimeter 24 gives side 24 / 4 = 6.
        assertEquals("6.0", text(square, R.id.etThird));
        assertFalse(shown(square, R.id.clResult));

        CircleCalculationActivity hexagon = open(CircleCalculationActivity.class, "Hexagon");
        pad(hexagon, R.id.etSecond, "12");
        // Hexagon perimeter 12 over 6 sides gives side 2.
        assertEquals("2.0", text(hexagon, R.id.etThird));
    }

    @Test
    public void equilateralTriangleAreaStepsShowItsHeightAndPerimeter() {
        CircleCalculationActivity triangle = open(CircleCalculationActivity.class, "Equilateral Triangle");
        pad(triangle, R.id.etFirst, "3");
        // The area steps also print the height and perimeter formulas in later step rows.
        assertEquals("h = a*sqrt(3)/2", text(triangle, R.id.tvFifth));
        assertEquals("P = 3*a", text(triangle, R.id.tvEight));
    }

    @Test
    public void decagonAreaIsTwoAndAHalfCotPiOverTenTimesTheSideSquared() {
        CircleCalculationActivity decagon = open(CircleCalculationActivity.class, "Decagon");
        pad(decagon, R.id.etThird, "2");
        // Side 2 gives 2.5 * cot(pi/10) * 4, with cot(pi/10) ≈ 3.0777, so ≈ 30.7768; the perimeter
        // is 10 * 2 = 20.
        assertEquals(30.7768, Double.parseDouble(text(decagon, R.id.etFirst)), 1e-4);
        assertEquals("20.0", text(decagon, R.id.etSecond));
        pad(decagon, R.id.etFirst, "30");
        // The same formula inverted: sqrt(30 / (2.5 * 3.0777)) ≈ 1.9746.
        assertEquals(1.9746, Double.parseDouble(text(decagon, R.id.etThird)), 1e-4);
        pad(decagon, R.id.etSecond, "24");
        // Perimeter 24 gives side 2.4, then area 2.5 * 3.0777 * 5.76 ≈ 44.3186.
        assertEquals(44.3186, Double.parseDouble(text(decagon, R.id.etFirst)), 1e-4);
    }

    @Test
    public void cubeSideGivesAreaAndVolume() {
        CircleCalculationActivity cube = open(CircleCalculationActivity.class, "Cube");
        pad(cube, R.id.etThird, "2");
        // Side 2 gives surface 6 * 2^2 = 24 and volume 2^3 = 8.
        assertEquals("24.0", text(cube, R.id.etFirst));
        assertEquals("8.0", text(cube, R.id.etSecond));
    }

    @Test
    public void sphereRadiusGivesAreaVolumeAndDiameter() {
        CircleCalculationActivity sphere = open(CircleCalculationActivity.class, "Sphere");
        assertEquals("Radius (r)", text(sphere, R.id.tv3));
        pad(sphere, R.id.etThird, "1");
        // Sphere with r = 1: surface 4 * pi, volume 4/3 * pi, and the diameter 2 in the fourth
        // field.
        assertEquals("12.566370614359172", text(sphere, R.id.etFirst));
        assertEquals("4.1887902047863905", text(sphere, R.id.etSecond));
        assertEquals("2.0", text(sphere, R.id.etFourth));
    }

    @Test
    public void resetClearsAndHidesStepsAndBackCloses() {
        CircleCalculationActivity circle = open(CircleCalculationActivity.class, "Circle");
        pad(circle, R.id.etFourth, "1");
        // Reset empties every field, including the one that drove the calculation, and hides the
        // steps; the left header finishes the screen.
        click(circle, R.id.ivRightHeader);
        assertEquals("", text(circle, R.id.etFirst));
        assertEquals("", text(circle, R.id.etFourth));
        assertFalse(shown(circle, R.id.clResult));
        click(circle, R.id.ivLeftHeader);
        assertTrue(circle.isFinishing());
    }
}
