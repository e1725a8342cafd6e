/*
 * Tests TriangleCalculationActivity, one screen shared by many shapes. The "Name" extra sets the
 * shape and a default target. Choosing another target from the tvShowOption list relabels tv1 and
 * tv2, clears the first field and can show a third field. Values are typed into up to three
 * fields; btnCalculate writes the answer into tvFinalResult and the formula into tvSecond, while
 * incomplete input shows a toast with the panel hidden. Fields a call does not retype keep their
 * earlier text, so the order of calls within a test matters.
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

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TriangleCalculationActivityTest {

    /** Opens the option list and taps the row reading option. */
    private static void pick(TriangleCalculationActivity screen, String option) {
        // Tapping the header shows the option RecyclerView.
        click(screen, R.id.tvShowOption);
        RecyclerView list = screen.findViewById(R.id.rvOption);
        // The list has no child rows until it is measured and laid out. The 1080 by 2000 box gives
        // the rows room, and only rows laid out inside it can be found by the loop.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (option.equals(((TextView) row.findViewById(R.id.tvTriangleName)).getText().toString())) {
                row.performClick();
                // Picking a row must copy its label into the header and hide the list again.
                assertEquals(option, text(screen, R.id.tvShowOption));
                assertFalse(shown(screen, R.id.rvOption));
                return;
            }
        }
        // Fails the test when no laid-out row carries that label.
        throw new AssertionError("no option " + option);
    }

    /**
     * Types the given values into the first values.length fields, leaving any later field as it
     * was, taps Calculate and returns the final result text.
     */
    private static String calculate(TriangleCalculationActivity screen, String... values) {
        int[] fields = {R.id.etFirst, R.id.etSecond, R.id.etThird};
        for (int i = 0; i < values.length; i++) {
            type(screen, fields[i], values[i]);
        }
        click(screen, R.id.btnCalculate);
        return text(screen, R.id.tvFinalResult);
    }

    private static void assertLabels(TriangleCalculationActivity screen, String first, String second) {
        assertEquals(first, text(screen, R.id.tv1));
        assertEquals(second, text(screen, R.id.tv2));
    }

    @Test
    public void rightTriangleAreaAndSides() {
        TriangleCalculationActivity right = open(TriangleCalculationActivity.class, "Right Triangle");
        assertEquals("Right Triangle", text(right, R.id.tvHeaderText));
        // The default target for a right triangle is the area: 3 * 4 / 2 = 6.
        assertEquals("6.0", calculate(right, "3", "4"));
        pick(right, "Side (c)");
        // Changing the target empties the first field.
        assertEquals("", text(right, R.id.etFirst));
        assertLabels(right, "Side (a)", "Side (b)");
        // Hypotenuse: sqrt(9 + 16) = 5.
        assertEquals("5.0", calculate(right, "3", "4"));
        pick(right, "Side (a)");
        assertLabels(right, "Side (b)", "Side (c)");
        // Side a from b = 3 and c = 5: sqrt(25 - 9) = 4.
        assertEquals("4.0", calculate(right, "3", "5"));
        pick(right, "Beta (β)");
        assertLabels(right, "Side (a)", "Side (c)");
        // With a = 3 and c = 6 the ratio is 0.5, and the result text carries 60.0 in parentheses.
        assertTrue(calculate(right, "3", "6").contains("(60.0"));
    }

    @Test
    public void isoscelesPerimeterTakesItsTwoSides() {
        TriangleCalculationActivity isosceles = open(TriangleCalculationActivity.class, "Isosceles Triangle");
        // The default isosceles target takes side b and height h.
        assertLabels(isosceles, "Side (b)", "Height (h)");
        pick(isosceles, "Perimeter (P)");
        assertLabels(isosceles, "Side (a)", "Side (b)");
        // 2 * 5 + 6 = 16.
        assertEquals("16.0", calculate(isosceles, "5", "6"));
        assertEquals("P = 2*a+b", text(isosceles, R.id.tvSecond));
        pick(isosceles, "Height (h)");
        assertLabels(isosceles, "Side (a)", "Side (b)");
        // Height from a = 5 and base b = 6: sqrt(25 - 3^2) = 4.
        assertEquals("4.0", calculate(isosceles, "5", "6"));
        pick(isosceles, "Side (a)");
        assertLabels(isosceles, "Side (b)", "Height (h)");
        // Side a from b = 6 and h = 4: sqrt(3^2 + 16) = 5.
        assertEquals("5.0", calculate(isosceles, "6", "4"));
        pick(isosceles, "Alpha (α)");
        assertLabels(isosceles, "Side (a)", "Height (h)");
        // With a = 5 and h = 4 the angle matches asin(4/5) ≈ 53.13 degrees.
        assertTrue(calculate(isosceles, "5", "4").contains("(53.13"));
    }

    @Test
    public void parallelogramAreaAndSideA() {
        TriangleCalculationActivity parallelogram = open(TriangleCalculationActivity.class, "Parallelogram");
        // The default parallelogram target is the area: 3 * 4 = 12.
        assertEquals("12.0", calculate(parallelogram, "3", "4"));
        pick(parallelogram, "Side (a)");
        assertLabels(parallelogram, "Perimeter (P)", "Side (b)");
        // Side a from perimeter 14 and side b 4: 14 / 2 - 4 = 3.
        assertEquals("3.0", calculate(parallelogram, "14", "4"));
        pick(parallelogram, "Side (b)");
        assertLabels(parallelogram, "Area (A)", "Height (h)");
        // Side b from area 12 and height 4: 12 / 4 = 3.
        assertEquals("3.0", calculate(parallelogram, "12", "4"));
    }

    @Test
    public void regularPolygonPerimeterAndAlpha() {
        TriangleCalculationActivity polygon = open(TriangleCalculationActivity.class, "Regular Polygon");
        pick(polygon, "Perimeter (P)");
        // Side 2 times 6 edges gives 12.
        assertEquals("12.0", calculate(polygon, "2", "6"));
        pick(polygon, "Alpha (α)");
        assertLabels(polygon, "Perimeter (P)", "Side (a)");
        // P = 12 and a = 2 give N = 6, and 2 * pi / 6 ≈ 2.0944 radian.
        assertTrue(calculate(polygon, "12", "2").startsWith("Alpha = 2.0943951023931953 radian"));
        pick(polygon, "Number of edge (N)");
        assertLabels(polygon, "Perimeter (P)", "Side (a)");
        // N = 12 / 2 = 6.
        assertEquals("6.0", calculate(polygon, "12", "2"));
        pick(polygon, "Side (a)");
        assertLabels(polygon, "Perimeter (P)", "Number of edge (N)");
        // a = 12 / 6 = 2.
        assertEquals("2.0", calculate(polygon, "12", "6"));
    }

    @Test
    public void arbitraryTriangleSideNeedsAreaAndTwoSides() {
        TriangleCalculationActivity arbitrary = open(TriangleCalculationActivity.class, "Arbitrary Triangle");
        // The default arbitrary-triangle target is the area: 6 * 4 / 2 = 12.
        assertEquals("12.0", calculate(arbitrary, "6", "4"));
        pick(arbitrary, "Side (a)");
        assertLabels(arbitrary, "Area (A)", "Side (b)");
        // Solving for side a brings up a third field.
        assertTrue(shown(arbitrary, R.id.etThird));
        // The third field is still empty after the pick, so two values are not enough.
        calculate(arbitrary, "6", "3");
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(arbitrary, R.id.clResult));
        // Area 6 with sides 3 and 4 fits the 3-4-5 triangle, so side a is 5.
        assertEquals("5.0", calculate(arbitrary, "6", "3", "4"));
        pick(arbitrary, "Perimeter (P)");
        // 3 + 4 + 5 = 12.
        assertEquals("12.0", calculate(arbitrary, "3", "4", "5"));
        assertEquals("P = a+b+c", text(arbitrary, R.id.tvSecond));
    }

    @Test
    public void cylinderAreaAndVolumeFromRadiusAndHeight() {
        TriangleCalculationActivity cylinder = open(TriangleCalculationActivity.class, "Cylinder");
        assertLabels(cylinder, "Radius (r)", "Height (h)");
        // 2 * pi * 3 * (3 + 2) = 30 * pi ≈ 94.2478.
        assertEquals("94.24777960769379", calculate(cylinder, "3", "2"));
        pick(cylinder, "Volume (V)");
        // pi * 5^2 * 2 = 50 * pi.
        assertEquals("157.07963267948966", calculate(cylinder, "5", "2"));
        pick(cylinder, "Radius (r)");
        // r = sqrt(50 * pi / (pi * 2)) = 5.
        assertEquals("5.0", calculate(cylinder, "157.07963267948966", "2"));
        pick(cylinder, "Height (h)");
        assertLabels(cylinder, "Volume (V)", "Radius (r)");
        // h = 50 * pi / (pi * 25) = 2.
        assertEquals("2.0", calculate(cylinder, "157.07963267948966", "5"));
    }

    @Test
    public void coneAreaVolumeDiameterAndHeight() {
        TriangleCalculationActivity cone = open(TriangleCalculationActivity.class, "Cone");
        // With r = 3 and h = 4 the slant is 5, so the area is pi * 3 * (3 + 5) = 24 * pi, compared
        // within a tolerance.
        assertEquals(24 * Math.PI, Double.parseDouble(calculate(cone, "3", "4")), 1e-9);
        pick(cone, "Diameter (d)");
        // Only the radius is typed here; d = 2 * 3 = 6.
        assertEquals("6.0", calculate(cone, "3"));
        pick(cone, "Volume (V)");
        // pi * 9 * 4 / 3 = 12 * pi ≈ 37.699.
        assertEquals("37.69911184307752", calculate(cone, "3", "4"));
        pick(cone, "Height (h)");
        assertLabels(cone, "Volume (V)", "Radius (r)");
        // h = 3 * 12 * pi / (pi * 9) = 4, compared within 1e-9 because rounding can shift the last
        // digit.
        assertEquals(4.0, Double.parseDouble(calculate(cone, "37.69911184307752", "3")), 1e-9);
    }

    @Test
    public void prismVolumeNeedsAllThreeFields() {
        TriangleCalculationActivity prism = open(TriangleCalculationActivity.class, "Prism");
        pick(prism, "Volume (V)");
        // With the third field still empty, the volume is refused with a toast.
        calculate(prism, "2", "3");
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        // 2 * 3 * 4 = 24.
        assertEquals("24.0", calculate(prism, "2", "3", "4"));
        pick(prism, "Width (w)");
        assertLabels(prism, "Length (l)", "Height (h)");
        // When solving for width, the volume moves into the third field.
        assertEquals("Volume (V)", text(prism, R.id.tv3));
        // w = 24 / (2 * 4) = 3.
        assertEquals("3.0", calculate(prism, "2", "4", "24"));
        pick(prism, "Height (h)");
        // h = 24 / (2 * 3) = 4.
        assertEquals("4.0", calculate(prism, "2", "3", "24"));
    }

    @Test
    public void emptyFirstFieldShowsToast() {
        TriangleCalculationActivity right = open(TriangleCalculationActivity.class, "Right Triangle");
        // An empty first field is refused even when the second one is filled.
        calculate(right, "", "4");
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(right, R.id.clResult));
    }

    @Test
    public void resetClearsAndHidesResultAndBackCloses() {
        TriangleCalculationActivity right = open(TriangleCalculationActivity.class, "Right Triangle");
        calculate(right, "3", "4");
        assertTrue(shown(right, R.id.clResult));
        // Reset empties the inputs and hides the result; the left header then finishes the screen.
        click(right, R.id.ivRightHeader);
        assertEquals("", text(right, R.id.etFirst));
        assertFalse(shown(right, R.id.clResult));
        click(right, R.id.ivLeftHeader);
        assertTrue(right.isFinishing());
    }
}
