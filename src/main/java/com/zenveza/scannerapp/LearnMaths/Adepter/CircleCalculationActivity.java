/*
 * Converts one measurement of a named shape into its other measurements and can show the worked
 * steps. onResume reads the "Name" intent extra into shapeName, picks the shape image and, through
 * setupFields, labels up to four value fields; a fourth field is shown only for Circle,
 * Equilateral Triangle and Sphere. Tapping a value field opens NumberPadDialog with an
 * InputCallback. calculate switches first on shapeName and then on the matched label, writes the
 * derived values into the other fields and, in many branches, fills the three-row steps panel
 * through showResults. shapeName is the state that onResume and calculate share, and onCreate must
 * bind every view before onResume or calculate touches it.
 */
package com.zenveza.scannerapp.LearnMaths.Adepter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import base.BaseActivity;
import callback.InputCallback;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import util.LabelMatcher;

/**
 * One onClick serves all six views that onResume registers. onCreate assigns every view field
 * declared here, so any use of these fields before onCreate has run meets null references.
 */
public class CircleCalculationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Panel holding the worked steps. showResults passes it to NumberPadDialog.showView, and the
     * reset button passes it to NumberPadDialog.hideView.
     */
    public ConstraintLayout clResult;
    /**
     * The et fields are TextViews whose text is only ever set through setText. tv1 to tv4 are the
     * labels above them, written by setupFields. tvFirst to tvThirdAns make three rows of four
     * views each (title, formula, label, value), which showResults fills.
     */
    public TextView etFirst, etSecond, etThird, etFourth, tvFirst, tvFirstAns, tvSecond, tvSecondAns, tvThird, tvThirdAns, tvFourth, tvFifth, tvSix, tvSeven, tvEight, tvNine, tv1, tv2, tv3, tv4, tvHeaderText;
    /**
     * ivLeftHeader goes back, ivRightHeader clears the inputs, and ivGeometryType shows the
     * picture that onResume chooses for the shape.
     */
    public ImageView ivLeftHeader, ivRightHeader, ivGeometryType;
    /**
     * Written only in onResume and read by calculate. Both of their switches list the same fifteen
     * names and match them exactly and case-sensitively, so the intent extra must use the same
     * spelling, including the space in "Equilateral Triangle".
     */
    public String shapeName;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The fade pair is applied after super.onBackPressed has started closing the activity, so
        // it replaces the default close animation. The header back button reaches this method too,
        // so it gets the same fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by reference, not by id. A view that is not listed here does
        // nothing on click.
        if (view == etFirst || view == etSecond || view == etThird || view == etFourth) {
            // Each tap builds a fresh InputCallback that is handed this activity, the tapped view
            // and 10, so one dialog serves all four value fields.
            NumberPadDialog.show(this, new InputCallback(this, view, 10));
        } else if (view == ivRightHeader) {
            // All four fields are cleared, including etFourth when it is hidden. The text in the
            // result rows is left as it was, and only the panel is passed to hideView.
            etFirst.setText("");
            etSecond.setText("");
            etThird.setText("");
            etFourth.setText("");
            NumberPadDialog.hideView(clResult);
        } else if (view == ivLeftHeader) {
            // This calls the override above rather than finish, so the fade transition applies
            // here as well.
            this.onBackPressed();
        }
    }

    /**
     * Derives the other measurements of the current shape from the value entered for
     * {@code inputName}, fills the input fields and shows the worked steps where available.
     */
    public final void calculate(String inputName, double value) {
        // A Java switch on a null String throws NullPointerException, so this guard has to stay
        // ahead of the switch. No branch writes to the field that setupFields labelled with
        // inputName, or hands that field to LabelMatcher.labelFor, so the value the user entered
        // stays untouched. A value of 0 gives 0 for every derived value. A negative value gives
        // NaN wherever Math.sqrt or a fractional Math.pow is applied to it.
        if (shapeName == null) {
            return;
        }
        // Arrow cases do not fall through, so exactly one shape block runs. A shapeName not
        // listed here changes nothing. inputName must be non-null, because every branch calls a
        // method on it or switches on it.
        switch (shapeName) {
            // Worked example: side 1 gives area 3.46410162 and volume 0.471404521. Each of the two
            // inverse branches recovers side 1 from the matching value.
            case "Octahedron" -> {
                // The area test compares against getResources().getString, while the later tests
                // compare through TextMatcher against NumberPadDialog.getStringById. Both compare
                // with equalsIgnoreCase. The first test that matches wins.
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    double side = Math.sqrt(value / 3.46410162);
                    double volume = Math.pow(side, 3.0) * 0.471404521;
                    etSecond.setText(String.valueOf(volume));
                    // etThird is not set directly here. side and etThird go to
                    // LabelMatcher.labelFor, and what it returns becomes the label of the first
                    // result row, shown in tvThird.
                    String sideLabel = LabelMatcher.labelFor(side, etThird, this, R.string.side_a);
                    showResults(NumberPadDialog.getStringById(this, R.string.c_s_u_e), "a = sqrt(A/3.46410162)", sideLabel, String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_v_u_e), "V = 0.471404521*pow(a, 3)", NumberPadDialog.getStringById(this, R.string.volume), String.valueOf(volume), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.volume))) {
                    double side = Math.pow(value / 0.471404521, 1.0 / 3.0);
                    double area = Math.pow(side, 2.0) * 3.46410162;
                    etFirst.setText(String.valueOf(area));
                    String sideLabel = LabelMatcher.labelFor(side, etThird, this, R.string.side_a);
                    showResults(NumberPadDialog.getStringById(this, R.string.c_s_u_e), "a = pow(V/0.471404521, 1/3)", sideLabel, String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_a_u_e), "A = 3.46410162*pow(a, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    // The side branch writes only etFirst and etSecond and never calls
                    // showResults, so the steps panel keeps whatever visibility and text it
                    // already had.
                    double area = Math.pow(value, 2.0) * 3.46410162;
                    double volume = Math.pow(value, 3.0) * 0.471404521;
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(volume));
                }
            }
            // Worked example: area 2.598076211 gives side 1 and perimeter 6. Perimeter 12 gives
            // side 2 and area 10.392304844.
            case "Hexagon" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    double side = Math.sqrt(value / 2.598076211);
                    double perimeter = 6.0 * side;
                    etSecond.setText(String.valueOf(perimeter));
                    etThird.setText(String.valueOf(side));
                    showResults(getResources().getString(R.string.c_s_u_e), "a = sqrt(A/2.598076211)", getResources().getString(R.string.side_a), String.valueOf(side), getResources().getString(R.string.c_p_u_e), "P = 6*a", getResources().getString(R.string.diameter), String.valueOf(perimeter), "", "", "", "", false);
                } else if (inputName.equalsIgnoreCase(getResources().getString(R.string.perimeter))) {
                    // The perimeter is divided evenly over the six sides before the area is
                    // rebuilt from the squared side.
                    double side = value / 6.0;
                    double area = Math.pow(side, 2.0) * 2.598076211;
                    etFirst.setText(String.valueOf(area));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = P/6", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_a_u_e), "A = 2.598076211*pow(a, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    double area = Math.pow(value, 2.0) * 2.598076211;
                    etFirst.setText(String.valueOf(area));
                    // The perimeter is written straight from the entered side, so side 1.5 gives
                    // 9.
                    etSecond.setText(String.valueOf(6.0 * value));
                }
            }
            case "Sphere" -> {
                // Unlike the other shapes, Sphere matches inputName case-sensitively against fixed
                // English words rather than string resources: the label's word before its symbol
                // ("Radius" of "Radius (r)") must be "Radius", "Volume", "Diameter" or "Area". No branch here calls
                // showResults, so the steps panel stays hidden. Example for
                // radius 1: area 12.566, volume 4.18879 and diameter 2.
                switch (inputName.split(" \\(")[0]) {
                    case "Radius" -> {
                        double area = Math.pow(value, 2.0) * 12.566370614359172;
                        double volume = Math.pow(value, 3.0) * 12.566370614359172 / 3.0;
                        etFirst.setText(String.valueOf(area));
                        etSecond.setText(String.valueOf(volume));
                        etFourth.setText(String.valueOf(value * 2.0));
                    }
                    case "Volume" -> {
                        // Worked example: volume 4.18879 gives radius about 1, area about 12.566
                        // and diameter about 2.
                        double radius = Math.pow(value * 3.0 / 12.566370614359172, 1.0 / 3.0);
                        etFirst.setText(String.valueOf(Math.pow(radius, 2.0) * 12.566370614359172));
                        etThird.setText(String.valueOf(radius));
                        etFourth.setText(String.valueOf(radius * 2.0));
                    }
                    case "Diameter" -> {
                        // Diameter 2 gives radius 1, which then feeds the same area and volume
                        // expressions that the Radius branch uses.
                        double radius = value / 2.0;
                        double area = Math.pow(radius, 2.0) * 12.566370614359172;
                        double volume = Math.pow(radius, 3.0) * 12.566370614359172 / 3.0;
                        etFirst.setText(String.valueOf(area));
                        etSecond.setText(String.valueOf(volume));
                        etThird.setText(String.valueOf(radius));
                    }
                    case "Area" -> {
                        // Area 12.566370614359172 gives radius exactly 1, volume about 4.18879 and
                        // diameter 2.
                        double radius = Math.sqrt(value / 12.566370614359172);
                        double volume = Math.pow(radius, 3.0) * 12.566370614359172 / 3.0;
                        etSecond.setText(String.valueOf(volume));
                        etThird.setText(String.valueOf(radius));
                        etFourth.setText(String.valueOf(radius * 2.0));
                    }
                }
            }
            // Worked example: area 16 gives side 4 and perimeter 16. Perimeter 16 gives side 4 and
            // area 16. Side 3 gives area 9 and perimeter 12.
            case "Square" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    double side = Math.sqrt(value);
                    double perimeter = 4.0 * side;
                    etSecond.setText(String.valueOf(perimeter));
                    etThird.setText(String.valueOf(side));
                    showResults(getResources().getString(R.string.c_s_u_e), "a = sqrt(A)", getResources().getString(R.string.side_a), String.valueOf(side), getResources().getString(R.string.c_p_u_e), "P = 4*a", getResources().getString(R.string.diameter), String.valueOf(perimeter), "", "", "", "", false);
                } else if (inputName.equalsIgnoreCase(getResources().getString(R.string.perimeter))) {
                    // This branch sets etThird directly and shows no steps, unlike the perimeter
                    // branches of most other polygons.
                    double side = value / 4.0;
                    double area = Math.pow(side, 2.0);
                    etFirst.setText(String.valueOf(area));
                    etThird.setText(String.valueOf(side));
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    double area = Math.pow(value, 2.0);
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(4.0 * value));
                }
            }
            // Fields follow the onResume labels: etFirst holds the area, etSecond the perimeter,
            // etThird the side and etFourth the height.
            case "Equilateral Triangle" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    // Worked example: area 1.7320508 (the square root of 3) gives side sqrt(4) =
                    // 2, height about 1.7320508 and perimeter 6.
                    double side = Math.sqrt(value * 4.0 / Math.sqrt(3.0));
                    double height = Math.sqrt(3.0) * side / 2.0;
                    double perimeter = 3.0 * side;
                    etSecond.setText(String.valueOf(perimeter));
                    etThird.setText(String.valueOf(side));
                    etFourth.setText(String.valueOf(height));
                    // showThird is true here, so all three result rows are filled: side, height
                    // and perimeter.
                    showResults(getResources().getString(R.string.c_s_u_e), "a = sqrt(A*4/sqrt(3))", getResources().getString(R.string.side_a), String.valueOf(side), getResources().getString(R.string.c_h_u_e), "h = a*sqrt(3)/2", getResources().getString(R.string.height), String.valueOf(height), getResources().getString(R.string.c_p_u_e), "P = 3*a", getResources().getString(R.string.perimeter), String.valueOf(perimeter), true);
                } else if (inputName.equalsIgnoreCase(getResources().getString(R.string.perimeter))) {
                    // Perimeter 6 gives side 2, area about 1.7320508 and height about 1.7320508.
                    double side = value / 3.0;
                    double sideSquared = Math.pow(side, 2.0);
                    double area = Math.sqrt(3.0) * sideSquared / 4.0;
                    double height = Math.sqrt(3.0) * side / 2.0;
                    etFirst.setText(String.valueOf(area));
                    etThird.setText(String.valueOf(side));
                    // The height and etFourth go to LabelMatcher.labelFor, and its return value
                    // becomes the first row's title rather than a field value.
                    String sideTitle = LabelMatcher.labelFor(height, etFourth, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = P/3", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_a_u_e), "A = pow(a, 2)*sqrt(3)/4", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), NumberPadDialog.getStringById(this, R.string.c_h_u_e), "h = a*sqrt(3)/2", NumberPadDialog.getStringById(this, R.string.height), String.valueOf(height), true);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    // The area is side times height over two. Side 2 gives height about 1.7320508,
                    // area about 1.7320508 and perimeter 6.
                    double height = Math.sqrt(3.0) / 2.0 * value;
                    etFirst.setText(String.valueOf(value * height / 2.0));
                    etSecond.setText(String.valueOf(3.0 * value));
                    etFourth.setText(String.valueOf(height));
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.height))) {
                    // This inverts the height formula: height 1.7320508 gives side 2, area about
                    // 1.7320508 and perimeter 6.
                    double side = value * 2.0 / Math.sqrt(3.0);
                    etFirst.setText(String.valueOf(side * value / 2.0));
                    etSecond.setText(String.valueOf(3.0 * side));
                    etThird.setText(String.valueOf(side));
                }
            }
            // Worked example: side 2 gives area 34.64101616 and volume 17.45355992. Side 1 gives
            // 8.66025404 and 2.18169499.
            case "Icosahedron" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    double side = Math.sqrt(value / 8.66025404);
                    double volume = Math.pow(side, 3.0) * 2.18169499;
                    etSecond.setText(String.valueOf(volume));
                    etThird.setText(String.valueOf(side));
                    showResults(getResources().getString(R.string.c_s_u_e), "a = sqrt(A/8.66025404)", getResources().getString(R.string.side_a), String.valueOf(side), getResources().getString(R.string.c_v_u_e), "V = 2.18169499*pow(a, 3)", getResources().getString(R.string.volume), String.valueOf(volume), "", "", "", "", false);
                } else if (inputName.equalsIgnoreCase(getResources().getString(R.string.volume))) {
                    // The cube root is taken with Math.pow and the exponent 1.0 / 3.0, so an exact
                    // root such as side 1 can come out a last digit away from the whole number.
                    double side = Math.pow(value / 2.18169499, 1.0 / 3.0);
                    double area = Math.pow(side, 2.0) * 8.66025404;
                    etFirst.setText(String.valueOf(area));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = pow(V/2.18169499, 1/3)", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_a_u_e), "A = 8.66025404*pow(a, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    double area = Math.pow(value, 2.0) * 8.66025404;
                    double volume = Math.pow(value, 3.0) * 2.18169499;
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(volume));
                }
            }
            case "Decagon" -> {
                // Worked example: area about 7.6942 gives side about 1 and perimeter about 10. The
                // tan in this branch undoes the division by tan in the two branches below.
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    // 0.3141592653589793 is π/10: A = 2.5·cot(π/10)·a², about 7.694209·a².
                    double side = Math.sqrt(value * Math.tan(0.3141592653589793) / 2.5);
                    double perimeter = 10.0 * side;
                    etSecond.setText(String.valueOf(perimeter));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = sqrt(A*tan(\u03c0/10)/2.5)", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_p_u_e), "P = 10*a", NumberPadDialog.getStringById(this, R.string.diameter), String.valueOf(perimeter), "", "", "", "", false);
                } else if (inputName.equalsIgnoreCase(getResources().getString(R.string.perimeter))) {
                    double side = value / 10.0;
                    // Both the perimeter and the side branch compute the area as 2.5·cot(π/10)·a².
                    // Example: a = 1 gives A ≈ 7.6942 and P = 10.
                    double area = Math.pow(side, 2.0) * 2.5 / Math.tan(0.3141592653589793);
                    etFirst.setText(String.valueOf(area));
                    etThird.setText(String.valueOf(side));
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    double area = Math.pow(value, 2.0) * 2.5 / Math.tan(0.3141592653589793);
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(10.0 * value));
                }
            }
            // Worked example: side 2 gives area 14.535649776 and perimeter 14. Perimeter 14 gives
            // side 2 back.
            case "Heptagon" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    double side = Math.sqrt(value / 3.633912444);
                    double perimeter = 7.0 * side;
                    etSecond.setText(String.valueOf(perimeter));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = sqrt(A/3.633912444)", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_p_u_e), "P = 7*a", NumberPadDialog.getStringById(this, R.string.diameter), String.valueOf(perimeter), "", "", "", "", false);
                } else if (inputName.equalsIgnoreCase(NumberPadDialog.getStringById(this, R.string.perimeter))) {
                    double side = value / 7.0;
                    double area = Math.pow(side, 2.0) * 3.633912444;
                    etFirst.setText(String.valueOf(area));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = P/7", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_a_u_e), "A = 3.633912444*pow(a, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    double area = Math.pow(value, 2.0) * 3.633912444;
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(7.0 * value));
                }
            }
            // Worked example: side 1 gives area 6.18182 and perimeter 9. Area 24.72728 gives side
            // 2 and perimeter 18.
            case "Nonagon" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    double side = Math.sqrt(value / 6.18182);
                    double perimeter = 9.0 * side;
                    etSecond.setText(String.valueOf(perimeter));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = sqrt(A/6.18182)", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_p_u_e), "P = 9*a", NumberPadDialog.getStringById(this, R.string.diameter), String.valueOf(perimeter), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.perimeter))) {
                    double side = value / 9.0;
                    double area = Math.pow(side, 2.0) * 6.18182;
                    etFirst.setText(String.valueOf(area));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = P/9", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_a_u_e), "A = 6.18182*pow(a, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    double area = Math.pow(value, 2.0) * 6.18182;
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(9.0 * value));
                }
            }
            // Worked example: side 2 gives area 24 and volume 8. Area 54 gives side 3 and volume
            // 27.
            case "Cube" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    double side = Math.sqrt(value / 6.0);
                    double volume = Math.pow(side, 3.0);
                    etSecond.setText(String.valueOf(volume));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = sqrt(A/6)", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_v_u_e), "V = pow(a, 3)", NumberPadDialog.getStringById(this, R.string.volume), String.valueOf(volume), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.volume))) {
                    // The volume branch sets etThird itself and shows no steps. Volume 8 gives a
                    // side of about 2, because the cube root comes from Math.pow.
                    double side = Math.pow(value, 1.0 / 3.0);
                    double area = Math.pow(side, 2.0) * 6.0;
                    etFirst.setText(String.valueOf(area));
                    etThird.setText(String.valueOf(side));
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    // Here the side branch is the one that shows steps. The volume and etSecond go
                    // to LabelMatcher.labelFor, and its return value titles the first row, the
                    // area row.
                    double area = Math.pow(value, 2.0) * 6.0;
                    double volume = Math.pow(value, 3.0);
                    etFirst.setText(String.valueOf(area));
                    String areaTitle = LabelMatcher.labelFor(volume, etSecond, this, R.string.c_a_u_e);
                    showResults(areaTitle, "A = 6*pow(a, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), NumberPadDialog.getStringById(this, R.string.c_v_u_e), "V = pow(a, 3)", NumberPadDialog.getStringById(this, R.string.volume), String.valueOf(volume), "", "", "", "", false);
                }
            }
            // Worked example: side 1 gives area 4.828427 and perimeter 8. Perimeter 16 gives side
            // 2 and area 19.313708.
            case "Octagon" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    double side = Math.sqrt(value / 4.828427);
                    double perimeter = 8.0 * side;
                    etSecond.setText(String.valueOf(perimeter));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = sqrt(A/4.828427)", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_p_u_e), "P = 8*a", NumberPadDialog.getStringById(this, R.string.diameter), String.valueOf(perimeter), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.perimeter))) {
                    double side = value / 8.0;
                    double area = Math.pow(side, 2.0) * 4.828427;
                    etFirst.setText(String.valueOf(area));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = P/8", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_a_u_e), "A = 4.828427*pow(a, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    double area = Math.pow(value, 2.0) * 4.828427;
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(8.0 * value));
                }
            }
            // Worked example: side 1 gives area 1.720477401 and perimeter 5. Perimeter 10 gives
            // side 2 and area 6.881909604.
            case "Pentagon" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    double side = Math.sqrt(value / 1.720477401);
                    double perimeter = 5.0 * side;
                    etSecond.setText(String.valueOf(perimeter));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = sqrt(A/1.720477401)", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_p_u_e), "P = 5*a", NumberPadDialog.getStringById(this, R.string.diameter), String.valueOf(perimeter), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.perimeter))) {
                    double side = value / 5.0;
                    double area = Math.pow(side, 2.0) * 1.720477401;
                    etFirst.setText(String.valueOf(area));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = P/5", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_a_u_e), "A = 1.720477401*pow(a, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    double area = Math.pow(value, 2.0) * 1.720477401;
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(5.0 * value));
                }
            }
            // Worked example: side 1 gives area 1.7320508075 and volume 0.117851130197. Side 2
            // gives 6.92820323 and about 0.9428090416.
            case "Tetrahedron" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    double side = Math.sqrt(value / 1.7320508075);
                    double volume = Math.pow(side, 3.0) * 0.117851130197;
                    etSecond.setText(String.valueOf(volume));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = sqrt(A/1.7320508075)", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_v_u_e), "V = 0.117851130197*pow(a, 3)", NumberPadDialog.getStringById(this, R.string.volume), String.valueOf(volume), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.volume))) {
                    // Volume 0.117851130197 gives side about 1 and area about 1.7320508075, with
                    // the usual Math.pow cube-root rounding.
                    double side = Math.pow(value / 0.117851130197, 1.0 / 3.0);
                    double area = Math.pow(side, 2.0) * 1.7320508075;
                    etFirst.setText(String.valueOf(area));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = pow(V/0.117851130197, 1/3)", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_a_u_e), "A = 1.7320508075*pow(a, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    double area = Math.pow(value, 2.0) * 1.7320508075;
                    double volume = Math.pow(value, 3.0) * 0.117851130197;
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(volume));
                }
            }
            // Worked example: side 1 gives area 20.645728807 and volume 7.6631189606. Both inverse
            // branches recover side 1 from those values.
            case "Dodecahedron" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    double side = Math.sqrt(value / 20.645728807);
                    double volume = Math.pow(side, 3.0) * 7.6631189606;
                    etSecond.setText(String.valueOf(volume));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = sqrt(A/20.645728807)", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_v_u_e), "V = 7.6631189606*pow(a, 3)", NumberPadDialog.getStringById(this, R.string.volume), String.valueOf(volume), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.volume))) {
                    double side = Math.pow(value / 7.6631189606, 1.0 / 3.0);
                    double area = Math.pow(side, 2.0) * 20.645728807;
                    etFirst.setText(String.valueOf(area));
                    String sideTitle = LabelMatcher.labelFor(side, etThird, this, R.string.c_s_u_e);
                    showResults(sideTitle, "a = pow(V/7.6631189606, 1/3)", NumberPadDialog.getStringById(this, R.string.side_a), String.valueOf(side), NumberPadDialog.getStringById(this, R.string.c_a_u_e), "A = 20.645728807*pow(a, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), "", "", "", "", false);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.side_a))) {
                    double area = Math.pow(value, 2.0) * 20.645728807;
                    double volume = Math.pow(value, 3.0) * 7.6631189606;
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(volume));
                }
            }
            // Fields follow the onResume labels: etFirst holds the area, etSecond the
            // circumference, etThird the diameter and etFourth the radius. Every branch in this
            // block passes true to showResults, so it fills three rows of steps.
            case "Circle" -> {
                if (inputName.equalsIgnoreCase(getResources().getString(R.string.area))) {
                    // Example: A = π gives r = 1, d = 2 and C ≈ 6.2832. A negative area gives NaN
                    // through Math.sqrt, and the field then shows "NaN".
                    double radius = Math.sqrt(value / Math.PI);
                    double diameter = 2.0 * radius;
                    double circumference = Math.PI * diameter;
                    etSecond.setText(String.valueOf(circumference));
                    etThird.setText(String.valueOf(diameter));
                    String radiusTitle = LabelMatcher.labelFor(radius, etFourth, this, R.string.c_r_u_e);
                    showResults(radiusTitle, "r = sqrt(A/\u03c0)", NumberPadDialog.getStringById(this, R.string.radius), String.valueOf(radius), NumberPadDialog.getStringById(this, R.string.c_d_u_e), "d = r*2", NumberPadDialog.getStringById(this, R.string.diameter), String.valueOf(diameter), NumberPadDialog.getStringById(this, R.string.c_circum_u_e), "C = \u03c0*d", NumberPadDialog.getStringById(this, R.string.circumference_c), String.valueOf(circumference), true);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.circumference_c))) {
                    // Worked example: circumference about 6.2832 gives diameter 2, radius 1 and
                    // area about 3.14159.
                    double diameter = value / Math.PI;
                    double radius = diameter / 2.0;
                    double area = Math.pow(radius, 2.0) * Math.PI;
                    etFirst.setText(String.valueOf(area));
                    etThird.setText(String.valueOf(diameter));
                    String diameterTitle = LabelMatcher.labelFor(radius, etFourth, this, R.string.c_d_u_e);
                    showResults(diameterTitle, "d = C/\u03c0", NumberPadDialog.getStringById(this, R.string.diameter), String.valueOf(diameter), NumberPadDialog.getStringById(this, R.string.c_r_u_e), "r = d/2", NumberPadDialog.getStringById(this, R.string.radius), String.valueOf(radius), NumberPadDialog.getStringById(this, R.string.c_a_u_e), "A = \u03c0*pow(r, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), true);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.diameter))) {
                    // Diameter 2 gives radius 1, area about 3.14159 and circumference about
                    // 6.2832. The radius and etFourth go to LabelMatcher.labelFor, and its result
                    // titles the second row.
                    double circumference = value * Math.PI;
                    double radius = value / 2.0;
                    double area = Math.pow(radius, 2.0) * Math.PI;
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(circumference));
                    String areaTitle = LabelMatcher.labelFor(radius, etFourth, this, R.string.c_a_u_e);
                    showResults(NumberPadDialog.getStringById(this, R.string.c_r_u_e), "r = d/2", NumberPadDialog.getStringById(this, R.string.radius), String.valueOf(radius), areaTitle, "A = \u03c0*pow(r, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), NumberPadDialog.getStringById(this, R.string.c_circum_u_e), "C = \u03c0*d", NumberPadDialog.getStringById(this, R.string.circumference_c), String.valueOf(circumference), true);
                } else if (TextMatcher.matches(inputName, NumberPadDialog.getStringById(this, R.string.radius))) {
                    // Radius 1 gives area about 3.14159, diameter 2 and circumference about
                    // 6.2832. The diameter and etThird go to LabelMatcher.labelFor, whose result
                    // titles the first row.
                    double area = Math.pow(value, 2.0) * Math.PI;
                    double diameter = value * 2.0;
                    double circumference = Math.PI * diameter;
                    etFirst.setText(String.valueOf(area));
                    etSecond.setText(String.valueOf(circumference));
                    String areaTitle = LabelMatcher.labelFor(diameter, etThird, this, R.string.c_a_u_e);
                    showResults(areaTitle, "A = \u03c0*pow(r, 2)", NumberPadDialog.getStringById(this, R.string.area), String.valueOf(area), NumberPadDialog.getStringById(this, R.string.c_d_u_e), "d = r*2", NumberPadDialog.getStringById(this, R.string.diameter), String.valueOf(diameter), NumberPadDialog.getStringById(this, R.string.c_circum_u_e), "C = \u03c0*d", NumberPadDialog.getStringById(this, R.string.circumference_c), String.valueOf(circumference), true);
                }
            }
        }
    }

    /**
     * Case-insensitive label comparison used across calculate. A null value throws
     * NullPointerException. A null target simply returns false, as String.equalsIgnoreCase does.
     */
    public static final class TextMatcher {
        public static boolean matches(String value, String target) {
            return value.equalsIgnoreCase(target);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Only views are bound here. Click listeners and shape labels are set in onResume, which
        // Android always calls after onCreate, so the fields are already assigned by then.
        super.onCreate(savedInstanceState);

        // setContentView must run before any findViewById, or every lookup below returns null.
        setContentView(R.layout.activity_simple_calculation);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        // Several views are looked up into locals and not kept. Only the fields declared on the
        // class outlive this method.
        Button btnCalculate = findViewById(R.id.btnCalculate);
        ConstraintLayout cc = findViewById(R.id.cc);
        ConstraintLayout clImage = findViewById(R.id.clImage);
        clResult = findViewById(R.id.clResult);
        etFirst = findViewById(R.id.etFirst);
        etFourth = findViewById(R.id.etFourth);
        etSecond = findViewById(R.id.etSecond);
        etThird = findViewById(R.id.etThird);
        Guideline guideline10 = findViewById(R.id.guideline10);
        ivGeometryType = findViewById(R.id.ivGeometryType);
        ivLeftHeader = findViewById(R.id.ivLeftHeader);
        ivRightHeader = findViewById(R.id.ivRightHeader);
        RecyclerView rvOption = findViewById(R.id.rvOption);
        TextView textView12 = findViewById(R.id.textView12);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tvEight = findViewById(R.id.tvEight);
        tvFifth = findViewById(R.id.tvFifth);
        tvFirst = findViewById(R.id.tvFirst);
        tvFirstAns = findViewById(R.id.tvFirstAns);
        tvFourth = findViewById(R.id.tvFourth);
        tvHeaderText = findViewById(R.id.tvHeaderText);
        tvNine = findViewById(R.id.tvNine);
        tvSecond = findViewById(R.id.tvSecond);
        tvSecondAns = findViewById(R.id.tvSecondAns);
        tvSeven = findViewById(R.id.tvSeven);
        tvSix = findViewById(R.id.tvSix);
        tvThird = findViewById(R.id.tvThird);
        tvThirdAns = findViewById(R.id.tvThirdAns);
        // The banner container is cast to LinearLayout, so that id must stay a LinearLayout in the
        // layout, or the cast throws ClassCastException.
        AdManager.showBanner(this, (LinearLayout) findViewById(R.id.lv_google_banner));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The shape is read on every resume rather than once in onCreate, so labels, hints and the
        // image always follow the current intent. A missing extra leaves shapeName null, which
        // calculate turns into a no-op. The header then shows the null text.
        shapeName = getIntent().getStringExtra("Name");
        tvHeaderText.setText(shapeName);
        if (shapeName != null) {
            // Each case picks the image and then the labels. The order of labels given to
            // setupFields fixes which of etFirst to etFourth holds each measurement, and calculate
            // writes to those fields in that same order.
            switch (shapeName) {
                case "Circle" -> {
                    ivGeometryType.setImageResource(R.drawable.circle_2d);
                    // Circle needs all four fields, so showFourth is true. The four labels are the
                    // same resource strings that the Circle branches of calculate compare against.
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.circumference_c), getResources().getString(R.string.diameter), getResources().getString(R.string.radius), true);
                }
                case "Dodecahedron" -> {
                    ivGeometryType.setImageResource(R.drawable.dodecahedron_3d);
                    // Shapes with three measurements pass an empty fourth label and false, which
                    // hides etFourth and tv4.
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.volume), getResources().getString(R.string.side_a), "", false);
                }
                case "Equilateral Triangle" -> {
                    ivGeometryType.setImageResource(R.drawable.equalateral_triangle_2d);
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.perimeter), getResources().getString(R.string.side_a), getResources().getString(R.string.height), true);
                }
                case "Pentagon" -> {
                    ivGeometryType.setImageResource(R.drawable.pentagon_2d);
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.perimeter), getResources().getString(R.string.side_a), "", false);

                }
                case "Octagon" -> {
                    ivGeometryType.setImageResource(R.drawable.octagon_2d);
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.perimeter), getResources().getString(R.string.side_a), "", false);

                }
                case "Cube" -> {
                    ivGeometryType.setImageResource(R.drawable.cube_3d);
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.volume), getResources().getString(R.string.side_a), "", false);

                }
                case "Nonagon" -> {
                    ivGeometryType.setImageResource(R.drawable.nonagon__2d);
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.perimeter), getResources().getString(R.string.side_a), "", false);

                }
                case "Heptagon" -> {
                    ivGeometryType.setImageResource(R.drawable.heptagon__2d);
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.perimeter), getResources().getString(R.string.side_a), "", false);

                }
                case "Decagon" -> {
                    ivGeometryType.setImageResource(R.drawable.decagon_2d);
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.perimeter), getResources().getString(R.string.side_a), "", false);

                }
                case "Icosahedron" -> {
                    ivGeometryType.setImageResource(R.drawable.icosahedron_3d);
                    // setupAreaVolumeSideFields sets the same labels as the explicit call used for
                    // Cube and Dodecahedron.
                    setupAreaVolumeSideFields();

                }
                case "Tetrahedron" -> {
                    ivGeometryType.setImageResource(R.drawable.tetrahedron_3d);
                    setupAreaVolumeSideFields();

                }
                case "Octahedron" -> {
                    ivGeometryType.setImageResource(R.drawable.octahedron_3d);
                    setupAreaVolumeSideFields();

                }
                case "Sphere" -> {
                    ivGeometryType.setImageResource(R.drawable.sphere_3d);
                    // For Sphere the order is area, volume, radius, diameter, which matches the
                    // fields the Sphere branch of calculate writes.
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.volume), getResources().getString(R.string.radius), getResources().getString(R.string.diameter), true);

                }
                case "Square" -> {
                    ivGeometryType.setImageResource(R.drawable.square_2d);
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.perimeter), getResources().getString(R.string.side_a), "", false);

                }
                case "Hexagon" -> {
                    ivGeometryType.setImageResource(R.drawable.hexagon__2d);
                    setupFields(getResources().getString(R.string.area), getResources().getString(R.string.perimeter), getResources().getString(R.string.side_a), "", false);

                }
            }
        }
        // Listeners are registered after the switch, so they are attached even when shapeName is
        // null. setOnClickListener replaces any earlier listener, so repeated resumes do not stack
        // them.
        etFirst.setOnClickListener(this);
        etSecond.setOnClickListener(this);
        etThird.setOnClickListener(this);
        etFourth.setOnClickListener(this);
        ivRightHeader.setOnClickListener(this);
        ivLeftHeader.setOnClickListener(this);


    }

    /**
     * Sets the four labels and hints, then sets the fourth field's visibility both ways. Because
     * of that, each call leaves the visibility right no matter what an earlier call chose.
     */
    public final void setupFields(String label1, String label2, String label3, String label4, boolean showFourth) {

        tv1.setText(label1);
        tv2.setText(label2);
        tv3.setText(label3);
        tv4.setText(label4);


        // An empty label4 still produces a hint, built around the empty string.
        etFirst.setHint("Enter " + label1 + " value");
        etSecond.setHint("Enter  " + label2 + " value");
        etThird.setHint("Enter " + label3 + " value");
        etFourth.setHint("Enter " + label4 + " value");


        // Only etFourth and tv4 depend on showFourth. The first three fields are never hidden
        // here.
        if (showFourth) {
            NumberPadDialog.showView(etFourth);
            NumberPadDialog.showView(tv4);
        } else {
            NumberPadDialog.hideView(etFourth);
            NumberPadDialog.hideView(tv4);
        }
    }
    public final void setupAreaVolumeSideFields() {
        // Labels area, volume and side, with the fourth field hidden.
        setupFields(getResources().getString(R.string.area), getResources().getString(R.string.volume), getResources().getString(R.string.side_a), "", false);
    }
    /**
     * The arguments come in three groups of four, each a title, a formula, a label and a value,
     * for the rows tvFirst to tvFirstAns, tvFourth to tvSecondAns and tvSeven to tvThirdAns.
     */
    public final void showResults(String label1, String formula1, String label2, String value1, String label3, String formula2, String label4, String value2, String label5, String formula3, String label6, String value3, boolean showThird) {
        tvFirst.setText(label1);
        tvSecond.setText(formula1);
        tvThird.setText(label2);
        tvFirstAns.setText(value1);
        tvFourth.setText(label3);
        tvFifth.setText(formula2);
        tvSix.setText(label4);
        tvSecondAns.setText(value2);
        // The panel is passed to showView whether or not the third row is used.
        NumberPadDialog.showView(clResult);

        // When showThird is false, the third row's four views go to hideView and label5, formula3,
        // label6 and value3 are not used. The callers pass empty strings for them.
        if (showThird) {

            tvSeven.setText(label5);
            tvEight.setText(formula3);
            tvNine.setText(label6);
            tvThirdAns.setText(value3);
        } else {
            NumberPadDialog.hideView(tvSeven);
            NumberPadDialog.hideView(tvEight);
            NumberPadDialog.hideView(tvNine);
            NumberPadDialog.hideView(tvThirdAns);
        }

    }


}
