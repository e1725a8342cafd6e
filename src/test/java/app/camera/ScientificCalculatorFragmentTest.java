/*
 * Tests ScientificCalculatorFragment by tapping its buttons through rootView and reading
 * inputField (the expression) and displayField (the result). The static angleUnit is reset to
 * "DEG" before each fragment is created. newTab replaces the fragment in the same container, which
 * lets a test check that memory kept in shared preferences outlives the fragment. The assertions
 * pin down the result formats: rounded arithmetic, raw doubles for trigonometry, error texts and
 * toasts.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import base.BaseActivity;
import com.zenveza.scannerapp.R;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The calculator tab, added to an activity's container the way the main screen's tab does. */
@RunWith(RobolectricTestRunner.class)
public class ScientificCalculatorFragmentTest {

    private BaseActivity activity;
    private FrameLayout container;
    private ScientificCalculatorFragment fragment;

    @Before
    public void showTab() {
        // This is set before the fragment is created, so a switch to radians in one test does not
        // carry over into the next.
        ScientificCalculatorFragment.angleUnit = "DEG"; // static, shared by every instance
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        fragment = newTab();
    }

    private ScientificCalculatorFragment newTab() {
        ScientificCalculatorFragment tab = new ScientificCalculatorFragment();
        // Replacing under the same tag removes the previous fragment, so only the newest instance
        // is on screen.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), tab, "calculatorFragment").commitNow();
        return tab;
    }

    private void tap(int... ids) {
        for (int id : ids) {
            // performClick returns true only when a click listener is set, so tapping a button
            // that has no handler fails the test.
            assertTrue(fragment.rootView.findViewById(id).performClick());
        }
    }

    private String display() {
        return fragment.displayField.getText().toString();
    }

    private String input() {
        return fragment.inputField.getText().toString();
    }

    @Test
    public void arithmetic() {
        tap(R.id.btn_six, R.id.btn_plus, R.id.btn_two, R.id.btn_equals);
        assertEquals("8", display());
        tap(R.id.btn_one, R.id.btn_divide, R.id.btn_three, R.id.btn_equals);
        // A digit tapped after a result starts a new expression. Results are rounded to eight
        // decimals with trailing zeros dropped, so 1/3 shows 0.33333333.
        assertEquals("0.33333333", display());
        tap(R.id.btn_two, R.id.btn_multiply, R.id.btn_bracket_left, R.id.btn_three, R.id.btn_plus,
                R.id.btn_four, R.id.btn_bracket_right, R.id.btn_equals);
        assertEquals("14", display());
        // Percent divides by 100 and shows the result at once, without "=": 50% gives 0.5.
        tap(R.id.btn_five, R.id.btn_zero, R.id.btn_percent);
        assertEquals("0.5", display());

        tap(R.id.btn_clear);
        assertEquals("Start", display());
        assertEquals("", input());
        // Plus-minus negates the last number only: 3+12 becomes 3+-12, and a second tap restores
        // it.
        tap(R.id.btn_three, R.id.btn_plus, R.id.btn_one, R.id.btn_two, R.id.btn_plus_minus);
        assertEquals("3+-12", input());
        tap(R.id.btn_plus_minus);
        assertEquals("3+12", input());
        tap(R.id.ll_delete);
        assertEquals("3+1", input());
        // The "+" here first works out the pending 3+1 and carries the 4 forward, which gives
        // input "4+" and display 4.
        tap(R.id.btn_plus, R.id.btn_equals); // "=" after an operator is ignored
        assertEquals("4+", input());
        assertEquals("4", display());
    }

    @Test
    public void divisionByZeroShowsItsError() {
        tap(R.id.btn_five, R.id.btn_divide, R.id.btn_zero, R.id.btn_equals);
        // The error text replaces the result, while the expression stays in the input.
        assertEquals("Cannot divide by zero", display());
        assertEquals("5/0", input());
    }

    @Test
    public void functions() {
        // x squared and x to the y come after their number; root, log, ln, cube root and e to the
        // x are tapped before it.
        tap(R.id.btn_five, R.id.btn_x_square, R.id.btn_equals);
        assertEquals("25", display());
        tap(R.id.btn_two, R.id.btn_x_raised_to_y, R.id.btn_one, R.id.btn_zero, R.id.btn_equals);
        assertEquals("1024", display());
        tap(R.id.btn_under_root_x, R.id.btn_one, R.id.btn_six, R.id.btn_equals);
        assertEquals("4", display());
        tap(R.id.btn_log10, R.id.btn_one, R.id.btn_zero, R.id.btn_zero, R.id.btn_equals);
        assertEquals("2", display());
        tap(R.id.btn_ln, R.id.btn_one, R.id.btn_equals);
        assertEquals("0", display());
        tap(R.id.btn_3_under_root_x, R.id.btn_two, R.id.btn_seven, R.id.btn_equals);
        assertEquals("3", display());
        tap(R.id.btn_pi, R.id.btn_multiply, R.id.btn_two, R.id.btn_equals);
        assertEquals("6.2831853", display());
        // Factorial is worked out at once: 5! shows 120 without "=".
        tap(R.id.btn_five, R.id.btn_x_exclamation);
        assertEquals("120", display());
        tap(R.id.btn_three); // a digit after x! starts a new number
        assertEquals("3", input());
        tap(R.id.btn_clear, R.id.btn_e_raised_to_x, R.id.btn_two, R.id.btn_equals);
        // e squared is 7.3890560989..., rounded to 7.38905610 and shown with its trailing zero
        // dropped.
        assertEquals("7.3890561", display());
        tap(R.id.btn_Rand);
        double random = Double.parseDouble(display());
        assertTrue(random >= 0 && random < 1);
    }

    @Test
    public void trigonometryInDegreesRadiansAndSecondMode() {
        tap(R.id.btn_three, R.id.btn_zero, R.id.btn_sin);
        // Trigonometric keys act on the number already entered and show the raw double, so sin 30
        // degrees shows the floating-point error that rounding would hide.
        assertEquals("0.49999999999999994", display());
        tap(R.id.btn_four, R.id.btn_five, R.id.btn_tan);
        assertEquals("1.0", display());
        tap(R.id.btn_nine, R.id.btn_zero, R.id.btn_tan);
        assertEquals("Not Defined", display());

        // Second mode turns sin into its inverse, so 1 gives 90.0 degrees.
        tap(R.id.btn_2nd, R.id.btn_one, R.id.btn_sin);
        assertEquals("sin\u207B\u00B9", fragment.labelSin.getText().toString());
        assertEquals("90.0", display());
        tap(R.id.btn_log10, R.id.btn_eight, R.id.btn_equals);
        // In second mode the log key gives 3 for 8, that is, base 2.
        assertEquals("3", display());

        // In radians sin π is not exactly 0; the label shows Rad and the angle button now offers
        // DEG.
        tap(R.id.btn_2nd, R.id.btn_rad, R.id.btn_pi, R.id.btn_sin);
        assertEquals("Rad", fragment.degreeLabel.getText().toString());
        assertEquals("DEG", fragment.labelRad.getText().toString());
        assertEquals("1.2246467991473532E-16", display());
        tap(R.id.btn_percent); // the exponent text goes to the parser as "*10^-16"
        // Percent divides that value by 100, moving the exponent from -16 to -18.
        assertEquals(1.2246467991473532E-18, Double.parseDouble(display()), 1e-30);
        tap(R.id.btn_rad);
        assertEquals("DEG", fragment.degreeLabel.getText().toString());
    }

    @Test
    public void factorialOfANegativeNumberIsInvalid() {
        tap(R.id.btn_three, R.id.btn_plus_minus, R.id.btn_x_exclamation);
        // Three negated by plus-minus gives -3, and the factorial of a negative number is
        // rejected.
        assertEquals("Invalid Input", display());
    }

    @Test
    public void functionKeyOnEmptyInputAsksForANumber() {
        tap(R.id.btn_x_square);
        // A function key tapped with empty input shows a toast instead of changing the display.
        assertEquals("Add Number first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memoryIsKeptWhenTheTabIsCreatedAgain() {
        tap(R.id.btn_seven, R.id.btn_dot, R.id.btn_five, R.id.btn_mplus);
        tap(R.id.btn_three, R.id.btn_plus, R.id.btn_mr);
        // MR inserts the stored value as text, so 3+MR reads 3+7.5.
        assertEquals("3+7.5", input());
        tap(R.id.btn_equals);
        assertEquals("10.5", display());

        fragment = newTab();
        // The new fragment reads memory from shared preferences, so 7.5 survives.
        tap(R.id.btn_mr);
        assertEquals("7.5", input());

        tap(R.id.btn_mc);
        // MC stores "0.0" rather than removing the key.
        assertEquals("0.0", activity.getSharedPreferences("draw_tattoos_shared_prefs", 0).getString("Memory", null));
    }

    @Test
    public void bracketsCloseOnlyWhatIsOpenAndFactorialTakesTheLastGroup() {
        tap(R.id.btn_bracket_left, R.id.btn_two, R.id.btn_bracket_right, R.id.btn_bracket_right,
                R.id.btn_bracket_right);
        // Closing brackets beyond those that are open are ignored, and a ")" with no open bracket
        // is dropped.
        assertEquals("(2)", input());
        tap(R.id.btn_clear, R.id.btn_five, R.id.btn_bracket_right);
        assertEquals("5", input());

        tap(R.id.btn_clear, R.id.btn_bracket_left, R.id.btn_one, R.id.btn_plus, R.id.btn_one,
                R.id.btn_bracket_right, R.id.btn_plus, R.id.btn_bracket_left, R.id.btn_one, R.id.btn_plus,
                R.id.btn_two, R.id.btn_bracket_right, R.id.btn_x_exclamation);
        assertEquals("8.0", display()); // 2 + 3!
    }

    @Test
    public void anOperatorAfterEOrPiKeepsTheExpression() {
        tap(R.id.btn_three, R.id.btn_plus, R.id.btn_e, R.id.btn_multiply, R.id.btn_two, R.id.btn_equals);
        // The operator after e works out the pending 3+e first: (3+2.7182818...)*2 =
        // 11.4365636..., shown as 11.43656366.
        assertEquals("11.43656366", display());
        tap(R.id.btn_two, R.id.btn_minus, R.id.btn_pi, R.id.btn_plus, R.id.btn_one, R.id.btn_equals);
        // In the same way, (2-π)+1 = -0.1415926..., rounded to eight decimals.
        assertEquals("-0.14159265", display());
    }

    @Test
    public void aCommaLocaleKeepsTheDecimalPoint() {
        Locale locale = Locale.getDefault();
        // The default locale is changed for this test only and restored in finally, so later tests
        // keep their decimal format.
        Locale.setDefault(Locale.GERMANY);
        try {
            tap(R.id.btn_one, R.id.btn_divide, R.id.btn_four, R.id.btn_equals);
            assertEquals("0.25", display());
            tap(R.id.btn_mplus, R.id.btn_clear, R.id.btn_one, R.id.btn_plus, R.id.btn_mr);
            assertEquals("1+0.25", input());
            tap(R.id.btn_clear, R.id.btn_two, R.id.btn_dot, R.id.btn_five, R.id.btn_x_exclamation);
            assertEquals("2.5", input()); // no factorial of a fraction
        } finally {
            Locale.setDefault(locale);
        }
    }
}
