/*
 * Calculator screen for a pyramid, a circle sector or a hemisphere, chosen by the "Name" intent
 * extra. onResume copies that name into geometryName and sets the image, labels, hints and visible
 * inputs for it. onClick checks that the needed inputs are non-empty, reveals resultLayout and
 * calls calculate. calculate parses the inputs, computes two or three values and hands the text
 * for each result row to showResult. geometryName is the state all three steps switch on, so
 * onResume must run before the first click, and a missing extra makes requireNonNull throw.
 */
package com.zenveza.scannerapp.LearnMaths.Adepter;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveza.scannerapp.R;

import java.util.Objects;

import base.BaseActivity;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import util.StringUtils;

public final class AllValueActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Copied from the intent on every resume; onClick and calculate switch on it, and only the
     * exact strings "Pyramid", "Circle Sector" and "Hemisphere" lead to a calculation.
     */
    public String geometryName;

    public ImageView backButton, clearButton, geometryImage;
    /**
     * Result views form three rows of four, as wired in showResult: firstResult, secondResult,
     * thirdResult and firstAnswer make row one; fourthResult to sixResult plus secondAnswer make
     * row two; sevenResult to nineResult plus thirdAnswer make row three.
     */
    public TextView firstAnswer, firstResult, headerText, label1, label2, label3, secondAnswer, thirdAnswer,
            secondResult, thirdResult, fourthResult, fifthResult, sixResult, sevenResult, eightResult, nineResult;
    public EditText firstInput, secondInput, thirdInput;
    public ConstraintLayout resultLayout;
    public Button calculateButton;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Swaps in the platform fade animations for the transition started by the back press.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // The three input fields get this listener in onResume, but their clicks lead to no action
        // here; only the calculate, clear and back views are handled.
        if (v != firstInput && v != secondInput && v != thirdInput) {
            if (v == calculateButton) {
                // The keyboard is dismissed before results show; when nothing has focus, a
                // throwaway View supplies the window-token call so it never runs on null.
                View currentFocus = getCurrentFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (currentFocus == null) {
                    currentFocus = new View(this);
                }
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                String name = geometryName;
                // Throws NullPointerException if the intent carried no "Name" extra.
                Objects.requireNonNull(name);
                switch (name) {
                    case "Pyramid":
                        // All three fields must be non-empty, so length 4, height 3 and width 2
                        // pass while any blank field shows the toast; the text is not checked for
                        // being numeric here.
                        if (!(firstInput.getText().length() <= 0 || !(secondInput.getText().length() > 0) || !(thirdInput.getText().length() > 0))) {
                            /*Args
                              Get Length(L)
                             Get Width(W)
                             Get Height(H)
                             Result
                             Volume V = LWH/3*/

                            resultLayout.setVisibility(View.VISIBLE);
                            // resultLayout is made visible first because showResult only fills and
                            // toggles rows, never the container.
                            calculate();
                            return;
                        }
                        Toast.makeText(getApplicationContext(), "Please enter valid data", Toast.LENGTH_SHORT).show();
                        return;
                    case "Circle Sector":
                        // Only radius and angle are needed; the third field is not checked.
                        if (!(firstInput.getText().length() <= 0 || !(secondInput.getText().length() > 0))) {


                            /*
                             * Args
                             * Get radius(r) value
                             * Get Angle(theta) value
                             * Result
                             * Area A = r2(pie)theta/360
                             * Length L = 2(pie)rtheta/360*/

                            resultLayout.setVisibility(View.VISIBLE);
                            calculate();
                            return;
                        }
                        Toast.makeText(getApplicationContext(), "Please enter valid data", Toast.LENGTH_SHORT).show();
                        return;

                    case "Hemisphere":
                        // A hemisphere needs just the radius, and onResume hides the second field
                        // for this shape.
                        if (!(firstInput.getText().length() <= 0)) {


                            /*
                             * Args
                             * Get radius(r) value
                             * Result
                             * Volume = 2(pi)r3/3
                             * Surface area A = 2(pi)r2*/

                            resultLayout.setVisibility(View.VISIBLE);
                            calculate();
                            return;
                        }
                        // Falls out of the switch; a name matching none of the three cases makes
                        // the calculate button do nothing.
                        Toast.makeText(getApplicationContext(), "Please enter valid data", Toast.LENGTH_SHORT).show();
                }
            } else if (v == clearButton) {
                // Blanks all three fields and passes resultLayout to NumberPadDialog.hideView, so
                // old answers are not left beside empty inputs.
                Editable text = Editable.Factory.getInstance().newEditable("");
                firstInput.setText(text);
                secondInput.setText(text);
                thirdInput.setText(text);
                NumberPadDialog.hideView(resultLayout);
            } else if (v == backButton) {
                onBackPressed();
            }
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every view lookup below must finish before onResume, which uses headerText,
        // geometryImage, the labels and the inputs.
        setContentView(R.layout.activity_all_value);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        calculateButton = findViewById(R.id.btnCalculate);
        resultLayout = findViewById(R.id.clResult);
        firstInput = findViewById(R.id.etFirst);
        secondInput = findViewById(R.id.etSecond);
        thirdInput = findViewById(R.id.etThird);
        geometryImage = findViewById(R.id.ivGeometryType);
        backButton = findViewById(R.id.ivLeftHeader);
        clearButton = findViewById(R.id.ivRightHeader);
        label1 = findViewById(R.id.tv1);
        label2 = findViewById(R.id.tv2);
        label3 = findViewById(R.id.tv3);
        eightResult = findViewById(R.id.tvEight);
        fifthResult = findViewById(R.id.tvFifth);
        firstResult = findViewById(R.id.tvFirst);
        firstAnswer = findViewById(R.id.tvFirstAns);
        fourthResult = findViewById(R.id.tvFourth);
        headerText = findViewById(R.id.tvHeaderText);
        nineResult = findViewById(R.id.tvNine);
        secondResult = findViewById(R.id.tvSecond);
        secondAnswer = findViewById(R.id.tvSecondAns);
        sevenResult = findViewById(R.id.tvSeven);
        sixResult = findViewById(R.id.tvSix);
        thirdResult = findViewById(R.id.tvThird);
        thirdAnswer = findViewById(R.id.tvThirdAns);

        // Container for the banner, handed to AdManager.showBanner.
        LinearLayout adContainer = findViewById(R.id.lv_google_banner);
        AdManager.showBanner(this, adContainer);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read on each resume so the name follows the current intent; the same text becomes the
        // header title.
        geometryName = getIntent().getStringExtra("Name");
        headerText.setText(geometryName);
        String name = geometryName;
        Objects.requireNonNull(name);
        switch (name) {
            // Hemisphere reuses the first field for radius and hides the second label and field;
            // only the pyramid branch explicitly shows the third label and field.
            case "Hemisphere":
                geometryImage.setImageResource(R.drawable.hemisphere_3d);
                firstInput.setHint(StringUtils.builder("Enter ").append(getResources().getString(R.string.radius)).append(" Value").toString());
                NumberPadDialog.hideView(label2);
                NumberPadDialog.hideView(secondInput);
                break;

            case "Circle Sector":
                geometryImage.setImageResource(R.drawable.circle_sector__2d);
                firstInput.setHint(StringUtils.builder("Enter ").append(getResources().getString(R.string.radius)).append(" Value").toString());
                secondInput.setHint(StringUtils.builder("Enter ").append(getResources().getString(R.string.Angles)).append(" Value").toString());
                break;

            // Labels are set as length, height, width to match calculate, which reads secondInput
            // as height and thirdInput as width.
            case "Pyramid":
                geometryImage.setImageResource(R.drawable.pryamid_3d);
                label1.setText(getResources().getString(R.string.length));
                label2.setText(getResources().getString(R.string.height));
                label3.setText(getResources().getString(R.string.width));
                NumberPadDialog.showView(label3);
                NumberPadDialog.showView(thirdInput);
                firstInput.setHint(StringUtils.builder("Enter ").append(getResources().getString(R.string.length)).append(" Value").toString());
                secondInput.setHint(StringUtils.builder("Enter ").append(getResources().getString(R.string.height)).append(" Value").toString());
                thirdInput.setHint(StringUtils.builder("Enter ").append(getResources().getString(R.string.width)).append(" Value").toString());
                break;
        }
        // Listeners are registered again on every resume; setting a click listener replaces the
        // previous one, so nothing stacks.
        firstInput.setOnClickListener(AllValueActivity.this);
        secondInput.setOnClickListener(AllValueActivity.this);
        thirdInput.setOnClickListener(AllValueActivity.this);
        backButton.setOnClickListener(AllValueActivity.this);
        calculateButton.setOnClickListener(AllValueActivity.this);
        clearButton.setOnClickListener(AllValueActivity.this);
    }

    /**
     * Fills the three result rows from twelve strings, each row given as heading, formula, title
     * and value. Rows one and two are never hidden here, while showThird shows or hides all four
     * views of row three.
     */
    public final void showResult(String firstHeading, String firstFormula, String firstTitle, String firstValue,
                                 String secondHeading, String secondFormula, String secondTitle, String secondValue,
                                 String thirdHeading, String thirdFormula, String thirdTitle, String thirdValue,
                                 boolean showThird) {
        firstResult.setText(firstHeading);
        secondResult.setText(firstFormula);
        thirdResult.setText(firstTitle);
        firstAnswer.setText(firstValue);
        fourthResult.setText(secondHeading);
        fifthResult.setText(secondFormula);
        sixResult.setText(secondTitle);
        secondAnswer.setText(secondValue);
        sevenResult.setText(thirdHeading);
        eightResult.setText(thirdFormula);
        nineResult.setText(thirdTitle);
        thirdAnswer.setText(thirdValue);
        if (showThird) {
            NumberPadDialog.showView(sevenResult);
            NumberPadDialog.showView(eightResult);
            NumberPadDialog.showView(nineResult);
            NumberPadDialog.showView(thirdAnswer);
            return;
        }

        NumberPadDialog.hideView(sevenResult);
        NumberPadDialog.hideView(eightResult);
        NumberPadDialog.hideView(nineResult);
        NumberPadDialog.hideView(thirdAnswer);
    }

    /**
     * Parses the inputs for the current shape, derives the answers and passes them as text to
     * showResult; String.valueOf prints the full double, so nothing is rounded.
     */
    public final void calculate() {
        String firstHeading;
        String firstFormula;
        String firstTitle;
        String firstValue;
        String secondHeading;
        String secondFormula;
        String secondTitle;
        String secondValue;
        boolean showThird;
        String name = geometryName;
        Objects.requireNonNull(name);
        switch (name) {
            case "Pyramid":
                // Example with length 4, height 3 and width 2: base area 8 and volume 8*3/3 = 8.0.
                double length = StringUtils.toDouble(firstInput);
                double height = StringUtils.toDouble(secondInput);
                double width = StringUtils.toDouble(thirdInput);
                double baseArea = length * width;
                double halfWidth = width / 2.0d;
                String volumeValue = String.valueOf((baseArea * height) / 3.0d);

                // Slant height of the faces standing on the length sides is sqrt(3^2 + 1^2) ≈
                // 3.1623 in the example, so those two triangles add 4*3.1623 ≈ 12.649, bringing
                // surface to about 20.649.
                double slantHeight = Math.sqrt(Math.pow(height, 2.0d) + Math.pow(halfWidth, 2.0d));
                double surface = (baseArea) + (length * slantHeight);
                double halfLength = length / 2.0d;

                // The other pair of faces uses half the length, sqrt(9 + 4) ≈ 3.6056, adding
                // 2*3.6056 ≈ 7.211 for a total surface area of about 27.860.
                double slantHeight2 = Math.sqrt(Math.pow(height, 2.0d) + Math.pow(halfLength, 2.0d));
                double surfaceArea = surface + (width * slantHeight2);
                String surfaceAreaString = String.valueOf(surfaceArea);
                // Calculate lateral area: A = l * sqrt((w/2)^2 + h^2) + w * sqrt((l/2)^2 + h^2)
                double slantHeightWidth = Math.sqrt(Math.pow(height, 2.0d) + Math.pow(halfWidth, 2.0d));
                // These are the same slant heights as above, so the lateral area equals surface
                // area minus base area, about 19.860 in the example.
                double lateralAreaWidth = length * slantHeightWidth;

                double slantHeightLength = Math.sqrt(Math.pow(height, 2.0d) + Math.pow(halfLength, 2.0d));
                double lateralAreaLength = width * slantHeightLength;

                double totalLateralArea = lateralAreaWidth + lateralAreaLength;
                String lateralAreaString = String.valueOf(totalLateralArea);
                // The pyramid fills all three rows and returns straight after, with showThird
                // true, skipping the shared showResult call at the end.
                showResult("Find Pyramid Volume using length,height and width values", "V = lwh/3", "Volume V", volumeValue,
                        "Find Surface Area using formula Surface Area",
                        "Surface area = lw+l*sqrt(pow(w/2),2) + pow(h,2) + w))", "Surface Area", surfaceAreaString,
                        "Find Lateral Area using formula Lateral Area",
                        "Lateral area = l*sqrt(pow(w/2),2) + pow(h,2) + w))", "Lateral Area", lateralAreaString, true);
                return;
            case "Circle Sector":

                // The angle is taken in degrees: radius 2 and angle 90 give area π*4*90/360 ≈
                // 3.1416 and arc length 2π*2*90/360 ≈ 3.1416.
                double sectorRadius = StringUtils.toDouble(firstInput);
                double angle = StringUtils.toDouble(secondInput);
                // Calculate sector area
                double sectorArea = (Math.PI * Math.pow(sectorRadius, 2) * angle) / 360;
                String sectorAreaString = String.valueOf(sectorArea);

                // Calculate arc length
                double arcLength = (2 * Math.PI * sectorRadius * angle) / 360;
                String arcLengthString = String.valueOf(arcLength);

                firstHeading = "Find Area of Circle Sector using Radius and Angle values";
                firstFormula = "Area A = \u03c0r2\u03b8/360";
                firstTitle = "Sector Area";
                firstValue = sectorAreaString;
                secondHeading = "Find Length of Circle Sector using Radius and Angle values";
                secondFormula = "Length L = 2\u03c0r\u03b8/360";
                secondTitle = "Arc Length";
                secondValue = arcLengthString;
                showThird = false;
                break;
            case "Hemisphere":
                // Radius 1 gives surface area 2π ≈ 6.2832 and volume 2π/3 ≈ 2.0944; the surface
                // counts only the curved part, without the flat base disc.
                double radius = StringUtils.toDouble(firstInput);
                // Calculate surface area
                double hemisphereArea = 2 * (Math.PI) * Math.pow(radius, 2);
                String hemisphereAreaString = String.valueOf(hemisphereArea);

                // Calculate volume
                double hemisphereVolume = (2D * (Math.PI) * Math.pow(radius, 3)) / 3D;
                String volumeString = String.valueOf(hemisphereVolume);

                firstHeading = "Find Surface Area of Hemisphere using formula";
                firstFormula = "Surface area = 2\u03c0r2";
                firstTitle = "Sector Area";
                firstValue = hemisphereAreaString;
                secondHeading = "Find Volume of Hemisphere using formula";
                secondFormula = "Volume V = (2\u03c0r3)/3";
                secondTitle = "Volume V";
                secondValue = volumeString;
                showThird = false;
                break;
            // Any other name yields blank rows one and two with row three left visible.
            default:
                firstHeading = "";
                firstFormula = "";
                firstTitle = "";
                firstValue = "";
                secondHeading = "";
                secondFormula = "";
                secondTitle = "";
                secondValue = "";
                showThird = true;
                break;
        }
        // Circle Sector and Hemisphere pass empty third-row text with showThird false, so row
        // three is hidden.
        showResult(firstHeading, firstFormula, firstTitle, firstValue, secondHeading, secondFormula, secondTitle, secondValue, "", "", "", "", showThird);
    }
}
