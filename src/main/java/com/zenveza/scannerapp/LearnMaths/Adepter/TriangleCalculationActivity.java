/*
 * Geometry calculator screen. onResume reads the shape name from the launching intent's "Name"
 * extra, shows its picture, builds that shape's list of computable quantities for the option
 * RecyclerView, and captions up to three inputs for the area case. onClick routes taps: the option
 * button toggles the list; the calculate button hides the keyboard, checks that the needed inputs
 * hold text and runs calculate; the right header image clears the inputs; the left one goes back.
 * calculate switches on geometryName and currentOption, reads the inputs as doubles, and writes a
 * heading, the formula, a result label and the value before revealing the result panel.
 * geometryName and currentOption are the state shared by onClick, calculate and onResume. The row
 * a configure method captions first is the one calculate reads as first, so the two must change
 * together.
 */
package com.zenveza.scannerapp.LearnMaths.Adepter;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import base.BaseActivity;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import util.StringUtils;
import util.TextHelper;

import java.util.ArrayList;

/**
 * Extends BaseActivity and is its own click listener, so every tappable view ends in onClick,
 * which tells the views apart by identity (==) against the fields below.
 */
public class TriangleCalculationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Runs the validity checks and calculate when tapped; its listener is attached in onResume,
     * not onCreate.
     */
    public Button calculateButton;
    /**
     * Result panel. Each calculate branch that produces a value makes it visible, and it is hidden
     * again when an input or the reset image is tapped.
     */
    public ConstraintLayout resultLayout;
    /**
     * Row one input; calculate always reads it, as the first operand of whichever formula the
     * geometry and option select.
     */
    public EditText firstInput;
    /**
     * Row two input; hidden only by the Cylinder/Cone diameter layout, in which case calculate
     * doesn't read it.
     */
    public EditText secondInput;
    /**
     * Row three input; shown only by the Prism and Arbitrary Triangle layouts, and read only by
     * their branches of calculate.
     */
    public EditText thirdInput;
    /**
     * Shape name from the intent's "Name" extra, set in onResume. calculate, onClick and onResume
     * switch on it with literal case labels such as "Cone", so a name outside those labels falls
     * to default and does nothing. A missing extra leaves it null, and switching on a null String
     * throws NullPointerException.
     */
    public String geometryName;
    /**
     * Picture of the chosen shape, set from a drawable in onResume.
     */
    public ImageView geometryImage;
    /**
     * Back arrow: a tap calls onBackPressed.
     */
    public ImageView leftHeaderImage;
    /**
     * Reset image: a tap empties all three inputs and hides the result panel.
     */
    public ImageView rightHeaderImage;
    /**
     * List of quantities the shape can compute, rebuilt with a new adapter on each onResume;
     * showOptionButton toggles its visibility.
     */
    public RecyclerView optionList;
    /**
     * Caption above firstInput; setInputLabels also builds its text into that input's hint.
     */
    public TextView label1;
    /**
     * Caption for secondInput; shown and hidden together with it.
     */
    public TextView label2;
    /**
     * Caption for thirdInput; shown and hidden together with it according to the showThird flag of
     * setInputLabels.
     */
    public TextView label3;
    /**
     * Computed value. Angle results hold radians and degrees on two lines, e.g. "Alpha = 0.6435...
     * radian \n (36.86... degree)".
     */
    public TextView resultText;
    /**
     * Heading over the formula, set from a string resource or from a literal such as "Computing
     * Gamma using equation:".
     */
    public TextView titleText;
    /**
     * Shows geometryName as the raw extra string.
     */
    public TextView headerText;
    /**
     * Formula for the chosen option, written as a literal in pow/sqrt notation; the Arbitrary
     * Triangle side c branch leaves it empty.
     */
    public TextView formulaText;
    /**
     * Tapping it shows the option list when hidden and hides it when visible.
     */
    public TextView showOptionButton;
    /**
     * Name of the computed quantity. Some branches, such as Cylinder radius and Regular Polygon
     * number of edges, don't set it, so it keeps whatever text it last held.
     */
    public TextView resultLabel;
    /**
     * Selected quantity; onClick and calculate read it to pick the validity checks and the
     * formula. It starts as the literal "Area (A)" and is compared through StringUtils.matches
     * against string resources, except in Cone's radius branch, which compares it to "Radius (r)"
     * ignoring case. No method of this class assigns it, and onResume doesn't reset it.
     */
    public String currentOption = "Area (A)";


    /**
     * Lays out the input rows for one option: writes the three captions, builds each hint as
     * "Enter <label> value", and sets row visibility through NumberPadDialog. Row one is left as
     * it is, row two is always reshown, and row three follows showThird. With ("Radius", "Height",
     * "", false) the hints read "Enter Radius value" and "Enter Height value", and the hidden
     * third input still gets "Enter  value" with two spaces.
     */
    public final void setInputLabels(String firstLabel, String secondLabel, String thirdLabel,
                                     boolean showThird) {
        this.label1.setText(firstLabel);
        this.label2.setText(secondLabel);
        this.label3.setText(thirdLabel);
        this.firstInput.setHint("Enter " + firstLabel + " value");
        this.secondInput.setHint("Enter " + secondLabel + " value");
        this.thirdInput.setHint("Enter " + thirdLabel + " value");
        // Row two is reshown on every call because the diameter layout in configureCylinderInputs
        // hides it after calling this method; without this, any later layout would keep it hidden.
        NumberPadDialog.showView(this.secondInput);
        NumberPadDialog.showView(this.label2);
        // Returning early limits the hide calls below to the two-row layouts.
        if (showThird) {
            NumberPadDialog.showView(this.thirdInput);
            NumberPadDialog.showView(this.label3);
            return;
        }
        NumberPadDialog.hideView(this.thirdInput);
        NumberPadDialog.hideView(this.label3);
    }

    /**
     * Maps a Cylinder or Cone option to its input captions; onResume uses it for both shapes. Area
     * and volume read radius then height, radius reads volume then height, height reads volume
     * then radius, and diameter reads the radius alone. An option matching none of these leaves
     * the rows as they were.
     */
    public final void configureCylinderInputs(String option) {
        String firstLabel;
        // Area, volume and radius share the tail call below and differ only in the first caption.
        if (StringUtils.matches(this, R.string.area, option) || StringUtils.matches(this, R.string.volume, option)) {
            firstLabel = getResources().getString(R.string.radius);
        } else if (StringUtils.matches(this, R.string.radius, option)) {
            firstLabel = getResources().getString(R.string.volume);
        } else if (StringUtils.matches(this, R.string.diameter, option)) {
            // setInputLabels reshows row two, so the hide calls must follow it, not precede it.
            setInputLabels(getResources().getString(R.string.radius), "", "", false);
            NumberPadDialog.hideView(this.secondInput);
            NumberPadDialog.hideView(this.label2);
            return;
        } else if (!StringUtils.matches(this, R.string.height, option)) {
            return;
        } else {
            firstLabel = getResources().getString(R.string.volume);
            setInputLabels(firstLabel, getResources().getString(R.string.radius), "", false);
            return;
        }
        // The second caption is height for area, volume and radius, matching the second operand
        // calculate reads for those formulas.
        setInputLabels(firstLabel, getResources().getString(R.string.height), "", false);
    }

    /**
     * Chooses the two captions for an Isosceles Triangle option by elimination. Area and side a
     * read side b then height; perimeter and height read side a then side b; side b and alpha read
     * side a then height; beta reads area then side a. The third row stays hidden in each case,
     * and an unknown option changes nothing.
     */
    public final void configureIsoscelesInputs(String option) {
        // The nesting runs inside out: a pair that matches skips its block and falls to the call
        // just after it, so area and side a use the last call in the method.
        if (!StringUtils.matches(this, R.string.area, option) && !StringUtils.matches(this, R.string.side_a, option)) {
            if (!StringUtils.matches(this, R.string.perimeter, option) && !StringUtils.matches(this, R.string.height, option)) {
                if (!StringUtils.matches(this, R.string.side_b, option) && !StringUtils.matches(this, R.string.alpha, option)) {
                    // Beta is the last option; its caption pair, area then side a, feeds the
                    // asin(2A/a²) formula in calculate.
                    if (StringUtils.matches(this, R.string.beta, option)) {
                        setInputLabels(getResources().getString(R.string.area), getResources().getString(R.string.side_a), "", false);
                    }
                    // Exits with no change when the option is none of the seven.
                    return;
                }
                // Side b and alpha: side a then height, the operands of b = 2*sqrt(a²−h²) and
                // asin(h/a).
                setInputLabels(getResources().getString(R.string.side_a), getResources().getString(R.string.height), "", false);
                return;
            }
            // Perimeter and height: side a then side b, used by P = 2a+b and h = sqrt(a²−(b/2)²).
            setInputLabels(getResources().getString(R.string.side_a), getResources().getString(R.string.side_b), "", false);
            return;
        }
        // Area and side a: side b then height, used by A = b*h/2 and a = sqrt((b/2)²+h²).
        setInputLabels(getResources().getString(R.string.side_b), getResources().getString(R.string.height), "", false);
    }

    /**
     * Sets the Parallelogram captions. Area reads side a then height; perimeter reads side a then
     * side b; side a reads perimeter then side b; side b reads area then height; alpha reads
     * height then side a. Unknown options return without changes, and every layout has two rows.
     */
    public final void configureParallelogramInputs(String option) {
        String firstLabel;
        if (StringUtils.matches(this, R.string.area, option)) {
            firstLabel = getResources().getString(R.string.side_a);
        } else {
            // Perimeter and side a share the side b second caption that is applied after this
            // chain.
            if (StringUtils.matches(this, R.string.perimeter, option)) {
                firstLabel = getResources().getString(R.string.side_a);
            } else if (StringUtils.matches(this, R.string.side_a, option)) {
                firstLabel = getResources().getString(R.string.perimeter);
            } else if (StringUtils.matches(this, R.string.side_b, option)) {
                // Side b is found as A/h, so the rows read area then height.
                setInputLabels(getResources().getString(R.string.area), getResources().getString(R.string.height), "", false);
                return;
            } else if (!StringUtils.matches(this, R.string.alpha, option)) {
                return;
            } else {
                // Alpha uses asin(h/a), hence height before side a.
                firstLabel = getResources().getString(R.string.height);
                setInputLabels(firstLabel, getResources().getString(R.string.side_a), "", false);
                return;
            }
            setInputLabels(firstLabel, getResources().getString(R.string.side_b), "", false);
            return;
        }
        // Only area reaches this call; calculate multiplies the two rows.
        setInputLabels(firstLabel, getResources().getString(R.string.height), "", false);
    }

    /**
     * Sets the Regular Polygon captions. Area and perimeter read side a then the number of edges;
     * number of edges and alpha read perimeter then side a; side a reads perimeter then number of
     * edges. Other options change nothing.
     */
    public final void configurePolygonInputs(String option) {
        if (!StringUtils.matches(this, R.string.area, option) && !StringUtils.matches(this, R.string.perimeter, option)) {
            // A number-of-edges option skips this block and drops straight to the perimeter/side a
            // call below, the same layout alpha gets.
            if (!StringUtils.matches(this, R.string.number_of_edge, option)) {
                if (StringUtils.matches(this, R.string.side_a, option)) {
                    // Side a comes from a = P/N, so perimeter is first and the edge count second.
                    setInputLabels(getResources().getString(R.string.perimeter), getResources().getString(R.string.number_of_edge), "", false);
                    return;
                } else if (!StringUtils.matches(this, R.string.alpha, option)) {
                    return;
                }
            }
            setInputLabels(getResources().getString(R.string.perimeter), getResources().getString(R.string.side_a), "", false);
            return;
        }
        // Area and perimeter both take the side length first and the edge count second, as in P =
        // N*a.
        setInputLabels(getResources().getString(R.string.side_a), getResources().getString(R.string.number_of_edge), "", false);
    }

    /** Prism: area and volume read the three edges; width, length and height read the volume last. */
    public final void configurePrismInputs(String option) {
        // Each branch fills all three captions before the single call at the end; an unmatched
        // option returns first and leaves the rows untouched.
        String firstLabel;
        String secondLabel;
        String thirdLabel;
        if (StringUtils.matches(this, R.string.area, option) || StringUtils.matches(this, R.string.volume, option)) {
            firstLabel = getResources().getString(R.string.length);
            secondLabel = getResources().getString(R.string.width);
            thirdLabel = getResources().getString(R.string.height);
        } else if (StringUtils.matches(this, R.string.width, option)) {
            firstLabel = getResources().getString(R.string.length);
            secondLabel = getResources().getString(R.string.height);
            thirdLabel = getResources().getString(R.string.volume);
        } else if (StringUtils.matches(this, R.string.length, option)) {
            firstLabel = getResources().getString(R.string.width);
            secondLabel = getResources().getString(R.string.height);
            thirdLabel = getResources().getString(R.string.volume);
        } else if (!StringUtils.matches(this, R.string.height, option)) {
            return;
        } else {
            firstLabel = getResources().getString(R.string.length);
            secondLabel = getResources().getString(R.string.width);
            thirdLabel = getResources().getString(R.string.volume);
        }
        // Prism is one of the two shapes that show row three; the other is Arbitrary Triangle.
        setInputLabels(firstLabel, secondLabel, thirdLabel, true);
    }

    /**
     * Sets the Right Triangle captions. Area and side c read side a then side b; side a reads side
     * b then side c; side b, alpha and beta read side a then side c. Other options change nothing.
     */
    public final void configureRightTriangleInputs(String option) {
        if (!StringUtils.matches(this, R.string.area, option) && !StringUtils.matches(this, R.string.side_c, option)) {
            if (!StringUtils.matches(this, R.string.side_a, option)) {
                // Side b, alpha and beta all need leg a and hypotenuse c; anything else exits
                // here.
                if (!StringUtils.matches(this, R.string.side_b, option) && !StringUtils.matches(this, R.string.alpha, option) && !StringUtils.matches(this, R.string.beta, option)) {
                    return;
                }
                setInputLabels(getResources().getString(R.string.side_a), getResources().getString(R.string.side_c), "", false);
                return;
            }
            // Side a comes from sqrt(c²−b²), so leg b is first and the hypotenuse second.
            setInputLabels(getResources().getString(R.string.side_b), getResources().getString(R.string.side_c), "", false);
            return;
        }
        // Area and side c both need the two legs.
        setInputLabels(getResources().getString(R.string.side_a), getResources().getString(R.string.side_b), "", false);
    }

    /**
     * Sets the Arbitrary Triangle captions. Area reads side b then height on two rows; perimeter
     * and the three angles read sides a, b and c; each side option reads area followed by the
     * other two sides. Three-row layouts pass showThird as true, and unknown options change
     * nothing.
     */
    public final void configureArbitraryInputs(String option) {
        if (StringUtils.matches(this, R.string.area, option)) {
            setInputLabels(getResources().getString(R.string.side_b), getResources().getString(R.string.height), "", false);
            return;
        }
        // Perimeter skips this block and reaches the three-side call at the end, the same as
        // alpha, beta and gamma.
        if (!StringUtils.matches(this, R.string.perimeter, option)) {
            if (StringUtils.matches(this, R.string.side_a, option)) {
                // Area comes first because calculate derives the angle between the two given sides
                // from asin(2A/(bc)).
                setInputLabels(getResources().getString(R.string.area), getResources().getString(R.string.side_b), getResources().getString(R.string.side_c), true);
                return;
            } else if (StringUtils.matches(this, R.string.side_b, option)) {
                setInputLabels(getResources().getString(R.string.area), getResources().getString(R.string.side_a), getResources().getString(R.string.side_c), true);
                return;
            } else if (StringUtils.matches(this, R.string.side_c, option)) {
                setInputLabels(getResources().getString(R.string.area), getResources().getString(R.string.side_a), getResources().getString(R.string.side_b), true);
                return;
            } else if (!StringUtils.matches(this, R.string.alpha, option) && !StringUtils.matches(this, R.string.beta, option) && !StringUtils.matches(this, R.string.gamma, option)) {
                return;
            }
        }
        // Three sides in the order a, b, c, which is the order the angle formulas in calculate
        // assume.
        setInputLabels(getResources().getString(R.string.side_a), getResources().getString(R.string.side_b), getResources().getString(R.string.side_c), true);
    }

    public final void calculate() {
        switch (this.geometryName) {
            // Cylinder rows come from configureCylinderInputs: radius then height for area and
            // volume, volume then height for radius, volume then radius for height, and radius
            // alone for diameter.
            case "Cylinder": {
                String option = this.currentOption;
                // Row one is read for every option. Row two is read inside each branch that needs
                // it, so the diameter case never touches the hidden second input.
                double first = StringUtils.toDouble(this.firstInput);
                if (StringUtils.matches(this, R.string.area, option)) {
                    double second = StringUtils.toDouble(this.secondInput);
                    TextHelper.setText(this, R.string.c_a_u_e, this.titleText);
                    this.formulaText.setText("A = 2*π*r*(h+r)");
                    this.resultLabel.setText(getResources().getString(R.string.area));
                    // 6.283185307179586 is 2π. With first = 3 and second = 2 the result is
                    // 2π·3·(2+3) = 30π ≈ 94.25.
                    this.resultText.setText(String.valueOf(6.283185307179586d * first * (second + first)));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.volume, option)) {
                    double height = Double.parseDouble(this.secondInput.getText().toString());
                    // With first = 5 as radius and height = 2: π·25·2 = 50π ≈ 157.08.
                    double volume = Math.pow(first, 2.0d) * Math.PI * height;
                    TextHelper.setText(this, R.string.c_v_u_e, this.titleText);
                    this.formulaText.setText("V = π*pow(r, 2)*h");
                    this.resultLabel.setText(getResources().getString(R.string.volume));
                    this.resultText.setText(String.valueOf(volume));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.radius, option)) {
                    // With V = 157.08 and h = 2: sqrt(157.08 / (2π)) = 5.
                    double radius = Math.sqrt(first / (Double.parseDouble(this.secondInput.getText().toString()) * Math.PI));
                    // This branch leaves resultLabel unset, so the label from the previous
                    // calculation stays.
                    TextHelper.setText(this, R.string.c_r_u_e, this.titleText);
                    this.formulaText.setText("r = sqrt(V/(π*h))");
                    this.resultText.setText(String.valueOf(radius));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.diameter, option)) {
                    TextHelper.setText(this, R.string.c_d_u_e, this.titleText);
                    this.formulaText.setText("d = 2*r");
                    this.resultLabel.setText(getString(R.string.diameter));
                    // Diameter doubles the radius in row one: r = 4 shows 8.0.
                    this.resultText.setText(String.valueOf(2.0d * first));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.height, option)) {
                    // V over π·r², with row one the volume and row two the radius: V = 157.08 and
                    // r = 5 give 157.08 / (25π) ≈ 2.0.
                    double height = first / (Math.pow(Double.parseDouble(this.secondInput.getText().toString()), 2.0d) * Math.PI);
                    TextHelper.setText(this, R.string.c_alpha_u_e, this.titleText);
                    this.formulaText.setText("h = V/(π*pow(r, 2))");
                    this.resultLabel.setText(getString(R.string.height));
                    this.resultText.setText(String.valueOf(height));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            }
            // Both rows are read up front; what they mean depends on the option, as set by
            // configureRightTriangleInputs.
            case "Right Triangle": {
                String option = this.currentOption;
                double first = StringUtils.toDouble(this.firstInput);
                double second = StringUtils.toDouble(this.secondInput);
                if (StringUtils.matches(this, R.string.area, option)) {
                    this.titleText.setText(getString(R.string.c_a_u_e));
                    this.formulaText.setText("A = a*b/2");
                    this.resultLabel.setText(getResources().getString(R.string.area));
                    // Half the product of the legs: a = 3, b = 4 gives 6.0.
                    this.resultText.setText(String.valueOf((first * second) / 2.0d));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.side_a, option)) {
                    // Rows hold leg b then hypotenuse c: b = 4, c = 5 gives sqrt(25 − 16) = 3.0. A
                    // row two smaller than row one makes the square-root argument negative and the
                    // result NaN.
                    double side = Math.sqrt(Math.pow(second, 2.0d) - Math.pow(first, 2.0d));
                    TextHelper.setText(this, R.string.c_s_u_e, this.titleText);
                    this.formulaText.setText(" a = sqrt(pow(c, 2)-pow(b, 2))");
                    this.resultLabel.setText("Side");
                    // Concatenating with "" gives the same text as String.valueOf for a double.
                    this.resultText.setText("" + side);
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.side_b, option)) {
                    // Same expression as side a, here with leg a in row one: a = 3, c = 5 gives
                    // sqrt(25 − 9) = 4.0.
                    double side = Math.sqrt(Math.pow(second, 2.0d) - Math.pow(first, 2.0d));
                    TextHelper.setText(this, R.string.c_s_u_e, this.titleText);
                    this.formulaText.setText("b = sqrt(pow(c, 2)-pow(a, 2))");
                    this.resultLabel.setText("Side");
                    this.resultText.setText("" + side);
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.side_c, option)) {
                    double firstSquared = Math.pow(first, 2.0d);
                    // Hypotenuse from the legs: 3 and 4 give sqrt(16 + 9) = 5.0.
                    double side = Math.sqrt(Math.pow(second, 2.0d) + firstSquared);
                    TextHelper.setText(this, R.string.c_s_u_e, this.titleText);
                    this.formulaText.setText("c = sqrt(pow(a, 2)+pow(b, 2))");
                    this.resultLabel.setText("Side");
                    this.resultText.setText("" + side);
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.alpha, option)) {
                    // Leg a over hypotenuse c: 3/5 gives asin(0.6) ≈ 0.6435 rad, about 36.87°. A
                    // ratio above 1 gives NaN.
                    double alpha = Math.asin(first / second);
                    TextHelper.setText(this, R.string.c_alpha_u_e, this.titleText);
                    this.formulaText.setText("alpha = asin(a/c)");
                    this.resultLabel.setText("Alpha");
                    // Degrees are radians × 180/π, shown after the radian value on a second line.
                    this.resultText.setText("Alpha = " + alpha + " radian \n (" + ((alpha * 180.0d) / Math.PI) + " degree)");
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.beta, option)) {
                    // Same rows as alpha, but through acos: 3/5 gives about 0.9273 rad, 53.13°,
                    // the complement of alpha.
                    double beta = Math.acos(first / second);
                    TextHelper.setText(this, R.string.c_beta_u_e, this.titleText);
                    this.formulaText.setText("beta = acos(a/c)");
                    this.resultLabel.setText("Beta");
                    this.resultText.setText("Beta = " + beta + " radian \n (" + ((beta * 180.0d) / Math.PI) + " degree)");
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            }
            // Cone uses the Cylinder layouts from configureCylinderInputs. Unlike the other cases,
            // its branches don't return; each one ends at the single return after the chain.
            case "Cone": {
                String option = this.currentOption;
                double first = StringUtils.toDouble(this.firstInput);
                if (StringUtils.matches(this, R.string.area, option)) {
                    // Base plus lateral surface. With r = 3 and h = 4: π·3·(3 + 5) = 24π ≈ 75.40.
                    double slant = Math.sqrt(Math.pow(first, 2.0d) + Math.pow(Double.parseDouble(this.secondInput.getText().toString()), 2.0d));
                    TextHelper.setText(this, R.string.c_a_u_e, this.titleText);
                    this.formulaText.setText("A = π*r*(r+sqrt(pow(r, 2)+pow(h, 2)))");
                    this.resultLabel.setText(getResources().getString(R.string.area));
                    this.resultText.setText(String.valueOf(Math.PI * first * (first + slant)));
                    this.resultLayout.setVisibility(View.VISIBLE);
                } else if (StringUtils.matches(this, R.string.volume, option)) {
                    // Base area π·r² times h over 3: r = 3, h = 4 gives 12π ≈ 37.70.
                    double base = Math.pow(first, 2.0d) * Math.PI;
                    double volume = Double.parseDouble(this.secondInput.getText().toString()) * base / 3.0d;
                    TextHelper.setText(this, R.string.c_v_u_e, this.titleText);
                    this.formulaText.setText("V = π*pow(r, 2)*h/3");
                    this.resultLabel.setText(getResources().getString(R.string.volume));
                    this.resultText.setText(String.valueOf(volume));
                    this.resultLayout.setVisibility(View.VISIBLE);
                } else if (option.equalsIgnoreCase("Radius (r)")) {
                    // Inverse of the volume formula, with row one the volume and row two the
                    // height: V = 37.70, h = 4 gives sqrt(113.10 / 12.566) ≈ 3.0.
                    double radius = Math.sqrt((first * 3.0d) / (Double.parseDouble(this.secondInput.getText().toString()) * Math.PI));
                    TextHelper.setText(this, R.string.c_r_u_e, this.titleText);
                    this.formulaText.setText("r = sqrt(3*V/(π*h))");
                    this.resultLabel.setText(getString(R.string.radius));
                    this.resultText.setText(String.valueOf(radius));
                    this.resultLayout.setVisibility(View.VISIBLE);
                } else if (StringUtils.matches(this, R.string.diameter, option)) {
                    TextHelper.setText(this, R.string.c_d_u_e, this.titleText);
                    this.formulaText.setText("d = 2*r");
                    this.resultLabel.setText(getString(R.string.diameter));
                    this.resultText.setText(String.valueOf(2.0d * first));
                    this.resultLayout.setVisibility(View.VISIBLE);
                } else if (StringUtils.matches(this, R.string.height, option)) {
                    // Row one is the volume and row two the radius: V = 37.70, r = 3 gives 113.10
                    // / (9π) ≈ 4.0.
                    double height = (first * 3.0d) / (Math.pow(Double.parseDouble(this.secondInput.getText().toString()), 2.0d) * Math.PI);
                    TextHelper.setText(this, R.string.c_alpha_u_e, this.titleText);
                    this.formulaText.setText("h = 3*V/(π*pow(r, 2))");
                    this.resultLabel.setText(getString(R.string.height));
                    this.resultText.setText(String.valueOf(height));
                    this.resultLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Rows follow configurePolygonInputs: side then edge count for area and perimeter,
            // perimeter then side for the edge count and alpha, and perimeter then edge count for
            // side a.
            case "Regular Polygon": {
                String option = this.currentOption;
                double first = StringUtils.toDouble(this.firstInput);
                double second = StringUtils.toDouble(this.secondInput);
                if (StringUtils.matches(this, R.string.area, option)) {
                    // π/N is half the central angle of one edge. A square with side 2 (first = 2,
                    // second = 4) gives 4·4·cos(π/4)/(4·sin(π/4)) = 4.0.
                    double angle = Math.PI / second;
                    double scaled = Math.pow(first, 2.0d) * second;
                    double area = Math.cos(angle) * scaled / (Math.sin(angle) * 4.0d);
                    this.titleText.setText(getString(R.string.c_a_u_e));
                    this.formulaText.setText("A = N*pow(a, 2)*cos(π/N)/(4*sin(π/N))");
                    this.resultLabel.setText(getResources().getString(R.string.area));
                    this.resultText.setText(String.valueOf(area));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.perimeter, option)) {
                    TextHelper.setText(this, R.string.c_p_u_e, this.titleText);
                    this.formulaText.setText("P = N*a");
                    this.resultLabel.setText(getResources().getString(R.string.perimeter));
                    // N·a: side 2 with 4 edges gives 8.0.
                    this.resultText.setText(String.valueOf(second * first));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.number_of_edge, option)) {
                    this.titleText.setText("Computing Number of edge using equation:");
                    this.formulaText.setText("N = P/a");
                    // P/a is printed as a double, so 8 and 2 give 4.0, and inputs that don't
                    // divide evenly give a fractional count. resultLabel isn't set here.
                    this.resultText.setText(String.valueOf(first / second));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.side_a, option)) {
                    TextHelper.setText(this, R.string.c_s_u_e, this.titleText);
                    this.formulaText.setText("a = P/N");
                    // P/N, with row two the edge count: 8 and 4 give 2.0.
                    this.resultText.setText(String.valueOf(first / second));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.alpha, option)) {
                    // The edge count comes from P/a, then the interior angle from (N − 2)·π/N: P =
                    // 12 and a = 2 give N = 6 and 4π/6 ≈ 2.094 rad, 120°.
                    double edges = first / second;
                    double alpha = (edges - 2.0d) * Math.PI / edges;
                    TextHelper.setText(this, R.string.c_alpha_u_e, this.titleText);
                    this.formulaText.setText("alpha = (P/a-2)*π/(P/a)");
                    this.resultLabel.setText("Alpha");
                    this.resultText.setText("Alpha = " + alpha + " radian \n (" + ((alpha * 180.0d) / Math.PI) + " degree)");
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            }
            // Rows follow configureArbitraryInputs: side b and height for area, sides a, b and c
            // for perimeter and the angles, and area plus the other two sides for each side
            // option.
            case "Arbitrary Triangle": {
                String option = this.currentOption;
                double first = StringUtils.toDouble(this.firstInput);
                double second = StringUtils.toDouble(this.secondInput);
                if (StringUtils.matches(this, R.string.area, option)) {
                    this.titleText.setText(getString(R.string.c_a_u_e));
                    this.formulaText.setText("A = 1/2*B*h");
                    this.resultLabel.setText(getResources().getString(R.string.area));
                    // Half base times height: b = 6, h = 4 gives 12.0. Row three is not read for
                    // area, matching the two-row layout and the two-field check in onClick.
                    this.resultText.setText(String.valueOf(first * second * 0.5d));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.perimeter, option)) {
                    double third = StringUtils.toDouble(this.thirdInput);
                    TextHelper.setText(this, R.string.c_p_u_e, this.titleText);
                    this.formulaText.setText("P = a+b+c");
                    this.resultLabel.setText(getResources().getString(R.string.perimeter));
                    // Sum of the three sides: 3, 4, 5 gives 12.0.
                    this.resultText.setText(String.valueOf(first + second + third));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.side_a, option)) {
                    double third = StringUtils.toDouble(this.thirdInput);
                    double secondSquared = Math.pow(second, 2.0d);
                    // Row one is the area and rows two and three the other two sides.
                    // asin(2A/(bc)) recovers the angle between those sides from A = ½·b·c·sin α,
                    // and the law of cosines then gives the third side. With A = 6, b = 4, c = 5:
                    // asin(0.6) has cosine 0.8, and sqrt(25 + 16 − 0.8·40) = 3.0. asin returns at
                    // most π/2, so the cosine used is never negative.
                    double side = Math.sqrt(Math.pow(third, 2.0d) + secondSquared
                            - Math.cos(Math.asin(first * 2.0d / (second * third))) * (second * 2.0d * third));
                    TextHelper.setText(this, R.string.c_s_u_e, this.titleText);
                    this.formulaText.setText("a = sqrt(pow(b, 2)+pow(c, 2)-2bc*cos(alpha))");
                    TextHelper.setText(this, R.string.side_a, this.resultLabel);
                    this.resultText.setText(String.valueOf(side));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.side_b, option)) {
                    double third = StringUtils.toDouble(this.thirdInput);
                    double secondSquared = Math.pow(second, 2.0d);
                    // Identical expression to side a; here the rows are area, side a and side c,
                    // so the result is side b.
                    double side = Math.sqrt(Math.pow(third, 2.0d) + secondSquared
                            - Math.cos(Math.asin(first * 2.0d / (second * third))) * (second * 2.0d * third));
                    TextHelper.setText(this, R.string.c_s_u_e, this.titleText);
                    this.formulaText.setText("b = sqrt(pow(a, 2)+pow(c, 2)-2ac*cos(beta))");
                    TextHelper.setText(this, R.string.side_b, this.resultLabel);
                    this.resultText.setText(String.valueOf(side));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.side_c, option)) {
                    double third = StringUtils.toDouble(this.thirdInput);
                    double secondSquared = Math.pow(second, 2.0d);
                    // Same expression again, with rows area, side a and side b.
                    double side = Math.sqrt(Math.pow(third, 2.0d) + secondSquared
                            - Math.cos(Math.asin(first * 2.0d / (second * third))) * (second * 2.0d * third));
                    TextHelper.setText(this, R.string.c_s_u_e, this.titleText);
                    // The formula line is left empty for this option.
                    this.formulaText.setText("");
                    TextHelper.setText(this, R.string.side_c, this.resultLabel);
                    this.resultText.setText(String.valueOf(side));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.alpha, option)) {
                    double third = StringUtils.toDouble(this.thirdInput);
                    double secondSquared = Math.pow(second, 2.0d);
                    // Law of cosines with rows a, b, c: 3, 4, 5 gives acos((16 + 25 − 9)/40) =
                    // acos(0.8) ≈ 0.6435 rad, 36.87°. Sides that can't form a triangle give a
                    // cosine outside [−1, 1], and acos then returns NaN.
                    double alpha = Math.acos((Math.pow(third, 2.0d) + secondSquared - Math.pow(first, 2.0d)) / (second * 2.0d * third));
                    TextHelper.setText(this, R.string.c_alpha_u_e, this.titleText);
                    this.formulaText.setText("alpha = acos((pow(b, 2)+pow(c, 2)-pow(a, 2))/(2bc))");
                    this.resultLabel.setText(getResources().getString(R.string.alpha));
                    this.resultText.setText("Alpha = " + alpha + " radian \n (" + ((alpha * 180.0d) / Math.PI) + " degree)");
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.beta, option)) {
                    double third = StringUtils.toDouble(this.thirdInput);
                    double firstSquared = Math.pow(first, 2.0d);
                    // Same rule for the angle opposite b: 3, 4, 5 gives acos((25 + 9 − 16)/30) =
                    // acos(0.6) ≈ 0.9273 rad, 53.13°.
                    double beta = Math.acos((Math.pow(third, 2.0d) + firstSquared - Math.pow(second, 2.0d)) / (first * 2.0d * third));
                    TextHelper.setText(this, R.string.c_beta_u_e, this.titleText);
                    this.formulaText.setText("beta = acos((pow(a, 2)+pow(c, 2)-pow(b, 2))/(2ac))");
                    this.resultLabel.setText(getResources().getString(R.string.beta));
                    this.resultText.setText("Beta = " + beta + " radian \n (" + ((beta * 180.0d) / Math.PI) + " degree)");
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.gamma, option)) {
                    double firstSquared = Math.pow(first, 2.0d);
                    // Angle opposite c, reading row three through Double.parseDouble: 3, 4, 5
                    // gives acos(0/24) = π/2, 90°.
                    double gamma = Math.acos((Math.pow(second, 2.0d) + firstSquared
                            - Math.pow(Double.parseDouble(this.thirdInput.getText().toString()), 2.0d)) / (first * 2.0d * second));
                    this.titleText.setText("Computing Gamma using equation:");
                    this.formulaText.setText("gamma = acos((pow(a, 2)+pow(b, 2)-pow(c, 2))/(2ab))");
                    this.resultLabel.setText(getResources().getString(R.string.gamma));
                    this.resultText.setText("Gamma = " + gamma + " radian \n (" + ((gamma * 180.0d) / Math.PI) + " degree)");
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            }
            // All three rows are read for every Prism option, because configurePrismInputs always
            // shows three.
            case "Prism": {
                String option = this.currentOption;
                double first = StringUtils.toDouble(this.firstInput);
                double second = StringUtils.toDouble(this.secondInput);
                double third = StringUtils.toDouble(this.thirdInput);
                if (StringUtils.matches(this, R.string.area, option)) {
                    TextHelper.setText(this, R.string.c_a_u_e, this.titleText);
                    this.formulaText.setText("A = 2(wl+hl+hw)");
                    this.resultLabel.setText(getResources().getString(R.string.area));
                    // Rows hold length, width and height: 2, 3, 4 give 2·(12 + 8 + 6) = 52.0.
                    this.resultText.setText(String.valueOf((third * second + (first * third + second * first)) * 2.0d));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.volume, option)) {
                    TextHelper.setText(this, R.string.c_v_u_e, this.titleText);
                    this.formulaText.setText("V = whl");
                    this.resultLabel.setText(getResources().getString(R.string.volume));
                    // Product of the three edges: 2, 3, 4 give 24.0.
                    this.resultText.setText(String.valueOf((second * first) * third));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.width, option)) {
                    // Rows hold length, height and volume: V = 24, h = 4, l = 2 give 3.0. A zero
                    // in either divisor row yields Infinity or NaN, not an exception.
                    double width = third / (second * first);
                    TextHelper.setText(this, R.string.c_w_u_e, this.titleText);
                    this.formulaText.setText("w = V/hl");
                    this.resultLabel.setText(getString(R.string.width));
                    this.resultText.setText(String.valueOf(width));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.length, option)) {
                    // Rows hold width, height and volume: 24 / (4·3) = 2.0.
                    double length = third / (second * first);
                    TextHelper.setText(this, R.string.c_l_u_e, this.titleText);
                    this.formulaText.setText("l = V/hw");
                    this.resultLabel.setText(getString(R.string.length));
                    this.resultText.setText(String.valueOf(length));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.height, option)) {
                    // Rows hold length, width and volume: 24 / (2·3) = 4.0.
                    double height = third / (first * second);
                    TextHelper.setText(this, R.string.c_h_u_e, this.titleText);
                    this.formulaText.setText("h = V/lw");
                    this.resultLabel.setText(getString(R.string.height));
                    this.resultText.setText(String.valueOf(height));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            }
            // Rows follow configureParallelogramInputs: side a and height for area, sides a and b
            // for perimeter, perimeter and side b for side a, area and height for side b, and
            // height and side a for alpha.
            case "Parallelogram": {
                String option = this.currentOption;
                double first = StringUtils.toDouble(this.firstInput);
                double second = StringUtils.toDouble(this.secondInput);
                if (StringUtils.matches(this, R.string.area, option)) {
                    TextHelper.setText(this, R.string.c_a_u_e, this.titleText);
                    this.formulaText.setText("A = b*h");
                    this.resultLabel.setText(getResources().getString(R.string.area));
                    // Row one times row two: 5 and 3 give 15.0.
                    this.resultText.setText(String.valueOf(first * second));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.perimeter, option)) {
                    TextHelper.setText(this, R.string.c_p_u_e, this.titleText);
                    this.formulaText.setText("P = 2*(a+b)");
                    this.resultLabel.setText(getResources().getString(R.string.perimeter));
                    // Twice the sum of the sides: 5 and 6 give 22.0.
                    this.resultText.setText(String.valueOf((first + second) * 2.0d));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.side_a, option)) {
                    // Half the perimeter less side b: P = 20, b = 6 give 10 − 6 = 4.0.
                    double half = first / 2.0d;
                    TextHelper.setText(this, R.string.c_s_u_e, this.titleText);
                    this.formulaText.setText("a = P/2-b");
                    this.resultLabel.setText(getString(R.string.side_a));
                    this.resultText.setText(String.valueOf(half - second));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.side_b, option)) {
                    // Area over height: 15 / 3 = 5.0.
                    double side = first / second;
                    TextHelper.setText(this, R.string.c_s_u_e, this.titleText);
                    this.formulaText.setText("b = A/h");
                    this.resultLabel.setText(getString(R.string.side_b));
                    this.resultText.setText(String.valueOf(side));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.alpha, option)) {
                    // Height over side a: 3/6 gives asin(0.5) = π/6 ≈ 0.5236 rad, 30°.
                    double alpha = Math.asin(first / second);
                    TextHelper.setText(this, R.string.c_alpha_u_e, this.titleText);
                    this.formulaText.setText("alpha = asin(h/a)");
                    this.resultLabel.setText("Alpha");
                    this.resultText.setText("Alpha = " + alpha + " radian \n (" + ((alpha * 180.0d) / Math.PI) + " degree)");
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            }
            // Rows follow configureIsoscelesInputs; every layout there has two rows, so only first
            // and second are read.
            case "Isosceles Triangle": {
                String option = this.currentOption;
                double first = StringUtils.toDouble(this.firstInput);
                double second = StringUtils.toDouble(this.secondInput);
                if (StringUtils.matches(this, R.string.area, option)) {
                    this.titleText.setText(getString(R.string.c_a_u_e));
                    this.formulaText.setText("A = 1/2*B*h");
                    this.resultLabel.setText(getResources().getString(R.string.area));
                    // Base times height over two: b = 6, h = 4 gives 12.0.
                    this.resultText.setText(String.valueOf((first * second) / 2.0d));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.perimeter, option)) {
                    TextHelper.setText(this, R.string.c_p_u_e, this.titleText);
                    this.formulaText.setText("P = 2*a+b");
                    this.resultLabel.setText(getResources().getString(R.string.perimeter));
                    // Two legs plus the base: a = 5, b = 6 gives 16.0.
                    this.resultText.setText(String.valueOf(first * 2.0d + second));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.side_a, option)) {
                    // Rows hold base b then height h. Half the base and h form a right triangle
                    // with leg a as its hypotenuse: b = 6, h = 4 gives sqrt(16 + 9) = 5.0.
                    double halfSquared = Math.pow(first / 2.0d, 2.0d);
                    double side = Math.sqrt(Math.pow(second, 2.0d) + halfSquared);
                    TextHelper.setText(this, R.string.c_s_u_e, this.titleText);
                    this.formulaText.setText("a = sqrt(pow(b/2, 2)+pow(h, 2))");
                    this.resultLabel.setText("Side");
                    this.resultText.setText(String.valueOf(side));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.side_b, option)) {
                    // Rows hold leg a then height: a = 5, h = 4 gives 2·sqrt(25 − 16) = 6.0.
                    double side = Math.sqrt(Math.pow(first, 2.0d) - Math.pow(second, 2.0d)) * 2.0d;
                    TextHelper.setText(this, R.string.c_s_u_e, this.titleText);
                    this.formulaText.setText("b = 2*sqrt(pow(a, 2)-pow(h, 2))");
                    this.resultLabel.setText("Side");
                    this.resultText.setText(String.valueOf(side));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.height, option)) {
                    // With first = 5 and second = 6: sqrt(25 − 9) = 4.
                    double height = Math.sqrt(Math.pow(first, 2.0d) - Math.pow(second / 2.0d, 2.0d));
                    TextHelper.setText(this, R.string.c_h_u_e, this.titleText);
                    this.formulaText.setText("h = sqrt(pow(a, 2)-pow(b/2, 2))");
                    this.resultLabel.setText(getString(R.string.height));
                    this.resultText.setText(String.valueOf(height));
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.alpha, option)) {
                    // Rows hold leg a then height, so row two over row one is h/a: 4/5 gives about
                    // 0.9273 rad, 53.13°.
                    double alpha = Math.asin(second / first);
                    TextHelper.setText(this, R.string.c_alpha_u_e, this.titleText);
                    this.formulaText.setText("alpha = asin(h/a)");
                    this.resultLabel.setText("Alpha");
                    this.resultText.setText("Alpha = " + alpha + " radian \n (" + ((alpha * 180.0d) / Math.PI) + " degree)");
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else if (StringUtils.matches(this, R.string.beta, option)) {
                    // Rows hold area then leg a, and 2A/a² is the sine of the apex angle: A = 12,
                    // a = 5 gives asin(0.96) ≈ 1.287 rad, 73.74°.
                    double beta = Math.asin(first * 2.0d / Math.pow(second, 2.0d));
                    TextHelper.setText(this, R.string.c_beta_u_e, this.titleText);
                    this.formulaText.setText("beta = asin(2*A/pow(a, 2))");
                    this.resultLabel.setText("Beta");
                    this.resultText.setText("Beta = " + beta + " radian \n (" + ((beta * 180.0d) / Math.PI) + " degree)");
                    this.resultLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            }
            // Shapes without a case leave the result views unchanged.
            default:
                return;
        }
    }

    /**
     * Adds a fade transition to the default back behaviour; the left header image routes here too.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Dispatches taps by comparing the view to the fields. The option button toggles the option
     * list. The calculate button hides the keyboard and runs calculate only when the rows the
     * geometry and option need contain text. A tap on any input hides the result panel, the right
     * header image resets the inputs and the result, and the left one goes back. The cases that
     * only hide one view share the hide call at the end through viewToHide.
     */
    @Override
    public void onClick(View view) {
        ViewGroup viewToHide;
        if (view == this.showOptionButton) {
            // Anything other than VISIBLE, such as GONE or INVISIBLE, counts as hidden and shows
            // the list.
            if (this.optionList.getVisibility() != View.VISIBLE) {
                NumberPadDialog.showView(this.optionList);
                return;
            }
            viewToHide = this.optionList;
        } else {
            if (view == this.calculateButton) {
                // The keyboard is hidden through the focused view's window token, so nothing is
                // hidden when no view has focus.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                // Row one must hold text for every shape, and the switch then adds the rows each
                // shape needs. Only text length is checked, so any non-empty text passes on to
                // calculate.
                if (this.firstInput.getText().length() > 0) {
                    boolean valid = true;
                    // valid starts true, so a geometry name with no case here goes straight to
                    // calculate, whose default returns without output.
                    switch (this.geometryName) {
                        case "Isosceles Triangle":
                        case "Regular Polygon":
                        case "Parallelogram":
                        case "Right Triangle":
                            // These shapes always use two rows; the first-row test restates the
                            // check above.
                            valid = this.firstInput.getText().length() > 0 && this.secondInput.getText().length() > 0;
                            break;
                        case "Cylinder":
                        case "Cone":
                            // Diameter is the only Cylinder/Cone layout with a single row.
                            valid = StringUtils.matches(this, R.string.diameter, this.currentOption)
                                    ? this.firstInput.getText().length() > 0
                                    : this.firstInput.getText().length() > 0 && this.secondInput.getText().length() > 0;
                            break;
                        case "Prism":
                            valid = this.firstInput.getText().length() > 0 && this.secondInput.getText().length() > 0
                                    && this.thirdInput.getText().length() > 0;
                            break;
                        case "Arbitrary Triangle":
                            // Area is the only two-row Arbitrary Triangle layout; every other
                            // option needs three rows, either three sides or area plus two sides.
                            valid = StringUtils.matches(this, R.string.area, this.currentOption)
                                    ? this.firstInput.getText().length() > 0 && this.secondInput.getText().length() > 0
                                    : this.firstInput.getText().length() > 0 && this.secondInput.getText().length() > 0
                                    && this.thirdInput.getText().length() > 0;
                            break;
                        default:
                            break;
                    }
                    if (valid) {
                        calculate();
                    } else {
                        // Shown when a row that the layout needs is empty.
                        Toast.makeText(getApplicationContext(), "Please enter valid data", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Shown when row one is empty, before any per-shape check.
                Toast.makeText(getApplicationContext(), "Please enter valid data", Toast.LENGTH_SHORT).show();
                return;
            }
            // Taps on the inputs skip this block and hide the result panel at the end, so an old
            // result doesn't stay on screen while values are being edited.
            if (view != this.firstInput && view != this.secondInput && view != this.thirdInput) {
                if (view == this.rightHeaderImage) {
                    // One empty Editable is passed to all three setText calls to clear them, and
                    // the result panel is hidden as well. The option list and captions stay as
                    // they were.
                    Editable editable = Editable.Factory.getInstance().newEditable("");
                    this.firstInput.setText(editable);
                    this.secondInput.setText(editable);
                    this.thirdInput.setText(editable);
                    NumberPadDialog.hideView(this.resultLayout);
                    return;
                }
                if (view == this.leftHeaderImage) {
                    // The header back arrow gets the same fade exit as the system back button.
                    onBackPressed();
                }
                return;
            }
            viewToHide = this.resultLayout;
        }
        // Hides either the option list (a second tap on the option button) or the result panel (a
        // tap on an input).
        NumberPadDialog.hideView(viewToHide);
    }

    /**
     * Inflates the layout, applies StatusBarHelper to the status bar view, binds every view field
     * by id and loads a banner through AdManager. Listeners, the option list and the captions are
     * set in onResume instead, after geometryName is read.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triangle_calculation);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        this.calculateButton = findViewById(R.id.btnCalculate);
        this.resultLayout = findViewById(R.id.clResult);
        this.firstInput = findViewById(R.id.etFirst);
        this.secondInput = findViewById(R.id.etSecond);
        this.thirdInput = findViewById(R.id.etThird);
        this.geometryImage = findViewById(R.id.ivGeometryType);
        this.leftHeaderImage = findViewById(R.id.ivLeftHeader);
        this.rightHeaderImage = findViewById(R.id.ivRightHeader);
        this.optionList = findViewById(R.id.rvOption);
        this.label1 = findViewById(R.id.tv1);
        this.label2 = findViewById(R.id.tv2);
        this.label3 = findViewById(R.id.tv3);
        this.resultText = findViewById(R.id.tvFinalResult);
        this.titleText = findViewById(R.id.tvFirst);
        this.headerText = findViewById(R.id.tvHeaderText);
        this.formulaText = findViewById(R.id.tvSecond);
        this.showOptionButton = findViewById(R.id.tvShowOption);
        this.resultLabel = findViewById(R.id.tvThird);
        // The banner goes into the LinearLayout with id lv_google_banner.
        AdManager.showBanner(this, (LinearLayout) findViewById(R.id.lv_google_banner));
    }

    /**
     * Runs on every return to the screen. It re-reads the "Name" extra, shows the header and
     * picture, rebuilds the option list in display order, applies that shape's area layout, then
     * attaches the click listeners and a new adapter. Because the area layout is reapplied each
     * time, captions chosen before the screen was paused are reset, while currentOption and the
     * input text are not.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.geometryName = getIntent().getStringExtra("Name");
        this.headerText.setText(this.geometryName);
        ArrayList<String> options = new ArrayList<>();
        // A name with no case adds no options, so the list is empty, and the captions stay as the
        // layout file or an earlier call left them.
        switch (this.geometryName) {
            case "Arbitrary Triangle":
                this.geometryImage.setImageResource(R.drawable.arbitary_triangle_2d);
                options.add(getResources().getString(R.string.area));
                options.add(getResources().getString(R.string.perimeter));
                options.add(getResources().getString(R.string.side_a));
                options.add(getResources().getString(R.string.side_b));
                options.add(getResources().getString(R.string.side_c));
                options.add(getResources().getString(R.string.alpha));
                options.add(getResources().getString(R.string.beta));
                options.add(getResources().getString(R.string.gamma));
                configureArbitraryInputs(getResources().getString(R.string.area));
                break;
            // Cone reuses the Cylinder option set and configureCylinderInputs, since calculate's
            // Cone branches read the same row meanings.
            case "Cone":
                this.geometryImage.setImageResource(R.drawable.cone_3d);
                options.add(getResources().getString(R.string.area));
                options.add(getResources().getString(R.string.volume));
                options.add(getResources().getString(R.string.radius));
                options.add(getResources().getString(R.string.diameter));
                options.add(getResources().getString(R.string.height));
                configureCylinderInputs(getResources().getString(R.string.area));
                break;
            case "Cylinder":
                this.geometryImage.setImageResource(R.drawable.cylinder_3d);
                options.add(getResources().getString(R.string.area));
                options.add(getResources().getString(R.string.volume));
                options.add(getResources().getString(R.string.radius));
                options.add(getResources().getString(R.string.diameter));
                options.add(getResources().getString(R.string.height));
                configureCylinderInputs(getResources().getString(R.string.area));
                break;
            case "Isosceles Triangle":
                this.geometryImage.setImageResource(R.drawable.isosceles_triangle_theorem_2d);
                options.add(getResources().getString(R.string.area));
                options.add(getResources().getString(R.string.perimeter));
                options.add(getResources().getString(R.string.side_a));
                options.add(getResources().getString(R.string.side_b));
                options.add(getResources().getString(R.string.height));
                options.add(getResources().getString(R.string.alpha));
                options.add(getResources().getString(R.string.beta));
                configureIsoscelesInputs(getResources().getString(R.string.area));
                break;
            case "Parallelogram":
                this.geometryImage.setImageResource(R.drawable.parallelograms_2d);
                options.add(getResources().getString(R.string.area));
                options.add(getResources().getString(R.string.perimeter));
                options.add(getResources().getString(R.string.side_a));
                options.add(getResources().getString(R.string.side_b));
                options.add(getResources().getString(R.string.alpha));
                configureParallelogramInputs(getResources().getString(R.string.area));
                break;
            case "Prism": {
                this.geometryImage.setImageResource(R.drawable.prism_3d);
                options.add(getResources().getString(R.string.area));
                options.add(getResources().getString(R.string.volume));
                options.add(getResources().getString(R.string.width));
                options.add(getResources().getString(R.string.length));
                options.add(getResources().getString(R.string.height));
                configurePrismInputs(getResources().getString(R.string.area));
                break;
            }
            case "Regular Polygon":
                this.geometryImage.setImageResource(R.drawable.regular_polygon_2d);
                options.add(getResources().getString(R.string.area));
                options.add(getResources().getString(R.string.perimeter));
                options.add(getResources().getString(R.string.number_of_edge));
                options.add(getResources().getString(R.string.side_a));
                options.add(getResources().getString(R.string.alpha));
                configurePolygonInputs(getResources().getString(R.string.area));
                break;
            case "Right Triangle":
                this.geometryImage.setImageResource(R.drawable.right_triangle_2d);
                options.add(getResources().getString(R.string.area));
                options.add(getResources().getString(R.string.side_a));
                options.add(getResources().getString(R.string.side_b));
                options.add(getResources().getString(R.string.side_c));
                options.add(getResources().getString(R.string.alpha));
                options.add(getResources().getString(R.string.beta));
                configureRightTriangleInputs(getResources().getString(R.string.area));
                break;
            default:
                break;
        }
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // setOnClickListener replaces any listener set on an earlier resume, so repeated resumes
        // don't stack handlers.
        this.showOptionButton.setOnClickListener(this);
        this.calculateButton.setOnClickListener(this);
        this.firstInput.setOnClickListener(this);
        this.secondInput.setOnClickListener(this);
        this.thirdInput.setOnClickListener(this);
        this.rightHeaderImage.setOnClickListener(this);
        this.leftHeaderImage.setOnClickListener(this);
        // A fresh adapter is built from the list just assembled; the same ArrayList instance goes
        // to both the adapter and the TriangleSelectionHandler.
        this.optionList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        this.optionList.setAdapter(new TriangleNameAdapter(getApplicationContext(), options,
                new TriangleSelectionHandler(this, options)));
    }

    /** Receives the option rows' taps (TriangleNameClickListener): the options and this screen. */
    public static final class TriangleSelectionHandler implements TriangleNameAdapter.TriangleSelectionListener {
        /**
         * The screen the handler was created for in onResume.
         */
        public final TriangleCalculationActivity activity;
        /**
         * The same ArrayList instance the adapter receives in onResume.
         */
        public final ArrayList<String> names;

        /**
         * Stores both references; onResume creates one handler together with each new adapter.
         */
        public TriangleSelectionHandler(TriangleCalculationActivity activity, ArrayList<String> names) {
            this.activity = activity;
            this.names = names;
        }
    }
}
