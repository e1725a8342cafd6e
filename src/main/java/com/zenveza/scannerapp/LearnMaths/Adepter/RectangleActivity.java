/*
 * Runs the rectangle calculator screen, where area, perimeter, side a and side b are entered only
 * through the NumberPadDialog keypad. When a value arrives, the screen may clear the other inputs,
 * so that only certain pairs of fields can be filled at the same time. The calculate button checks
 * the filled fields in a fixed order, derives the two missing quantities from the first matching
 * pair, and shows them with their formulas through showResult. The right header icon resets the
 * screen and the left one goes back with a fade.
 */
package com.zenveza.scannerapp.LearnMaths.Adepter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveza.scannerapp.R;

import app.ads.AdManager;
import app.ads.StatusBarHelper;
import base.BaseActivity;
import util.StringUtils;

/**
 * Implements OnClickListener itself, so one onClick handles the inputs, the header icons and the
 * calculate button by comparing view identity.
 */
public final class RectangleActivity extends BaseActivity implements View.OnClickListener {
    // View declarations
    public ConstraintLayout resultLayout;
    /**
     * The inputs are TextViews filled by the keypad callback rather than typed into, so their text
     * is always whatever string the keypad submitted.
     */
    public TextView firstAnswer, secondAnswer, firstInput, secondInput, thirdInput, fourthInput, thirdLabel, fourthLabel, fifthLabel,
            firstLabel, sixthLabel, headerText, secondLabel;
    public Button calculateButton;
    public ImageView rightHeaderIcon, geometryIcon, leftHeaderIcon;

    /**
     * The fade animation replaces the default transition when leaving the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Binds every view once and starts the banner ad. Hints and click listeners are set in
     * onResume instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rectangle);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        calculateButton = findViewById(R.id.btnCalculate);
        resultLayout = findViewById(R.id.clResult);
        firstInput = findViewById(R.id.etFirst);
        fourthInput = findViewById(R.id.etFourth);
        secondInput = findViewById(R.id.etSecond);
        thirdInput = findViewById(R.id.etThird);
        geometryIcon = findViewById(R.id.ivGeometryType);
        leftHeaderIcon = findViewById(R.id.ivLeftHeader);
        rightHeaderIcon = findViewById(R.id.ivRightHeader);
        fifthLabel = findViewById(R.id.tvFifth);
        firstLabel = findViewById(R.id.tvFirst);
        firstAnswer = findViewById(R.id.tvFirstAns);
        fourthLabel = findViewById(R.id.tvFourth);
        headerText = findViewById(R.id.tvHeaderText);
        secondLabel = findViewById(R.id.tvSecond);
        secondAnswer = findViewById(R.id.tvSecondAns);
        sixthLabel = findViewById(R.id.tvSix);
        thirdLabel = findViewById(R.id.tvThird);

        AdManager.showBanner(RectangleActivity.this, findViewById(R.id.lv_google_banner));

    }

    /**
     * Runs on every resume, so the header text, hints and listeners are set again each time the
     * screen returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The header shows the "Name" extra from the launching intent. If the extra is missing,
        // the header is set to null and shows no text.
        String intentName = getIntent().getStringExtra("Name");
        headerText.setText(intentName);


        geometryIcon.setImageResource(R.drawable.rectangle_2d);

        // Each hint joins a string resource into a sentence, for example "Enter " + the area
        // string + " Value".
        firstInput.setHint("Enter " + getResources().getString(R.string.area) + " Value");
        secondInput.setHint("Enter " + getResources().getString(R.string.perimeter) + " Value");
        thirdInput.setHint("Enter " + getResources().getString(R.string.side_a) + " Value");
        fourthInput.setHint("Enter " + getResources().getString(R.string.side_b) + " Value");

        firstInput.setOnClickListener(this);
        secondInput.setOnClickListener(this);
        thirdInput.setOnClickListener(this);
        fourthInput.setOnClickListener(this);
        rightHeaderIcon.setOnClickListener(this);
        leftHeaderIcon.setOnClickListener(this);
        calculateButton.setOnClickListener(this);

    }

    /**
     * Empties all four inputs and hides the result block, so no result stays on screen for values
     * that are gone.
     */
    public void clearInputs() {
        firstInput.setText("");
        secondInput.setText("");
        thirdInput.setText("");
        fourthInput.setText("");
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * The arguments fill the labels in pairs: label1, formula1, label2 and result1 describe the
     * first derived value, and label3, formula2, label4 and result2 describe the second. The
     * result block is made visible between the two groups.
     */
    public void showResult(String label1, String formula1, String label2, String result1,
                           String label3, String formula2, String label4, String result2) {
        firstLabel.setText(label1);
        secondLabel.setText(formula1);
        thirdLabel.setText(label2);
        firstAnswer.setText(result1);
        resultLayout.setVisibility(View.VISIBLE);
        fourthLabel.setText(label3);
        fifthLabel.setText(formula2);
        sixthLabel.setText(label4);
        secondAnswer.setText(result2);
    }

    /**
     * Taps on any of the four inputs open the keypad. The other targets are handled in the
     * branches that follow.
     */
    @Override
    public void onClick(View clickedView) {
        if (clickedView == firstInput || clickedView == secondInput || clickedView == thirdInput || clickedView == fourthInput) {
            // The lambda captures clickedView, so the value returned by the keypad goes into the
            // input that opened it. Every branch hides the old result first, because the inputs
            // have just changed.
            NumberPadDialog.show(RectangleActivity.this, selectedValue -> {
                if (clickedView == firstInput) {
                    resultLayout.setVisibility(View.GONE);
                    // Area conflicts with perimeter, so a filled perimeter clears all inputs
                    // before the new area is stored.
                    if (secondInput.getText().length() > 0) {
                        clearInputs();
                        firstInput.setText(selectedValue);
                    } else {
                        firstInput.setText(selectedValue);
                    }
                } else if (clickedView == secondInput) {
                    resultLayout.setVisibility(View.GONE);
                    // Perimeter conflicts with area and side a. As a result, perimeter can only
                    // stay on screen together with side b.
                    if (firstInput.getText().length() > 0 || thirdInput.getText().length() > 0) {
                        clearInputs();
                        secondInput.setText(selectedValue);
                    } else {
                        secondInput.setText(selectedValue);
                    }
                } else if (clickedView == thirdInput) {
                    resultLayout.setVisibility(View.GONE);
                    // Side a clears the inputs only when perimeter is set. Area and side b can
                    // therefore stay next to a new side a, giving three filled fields.
                    if (secondInput.getText().length() > 0) {
                        clearInputs();
                        thirdInput.setText(selectedValue);
                    } else {
                        thirdInput.setText(selectedValue);
                    }
                } else if (clickedView == fourthInput) {
                    resultLayout.setVisibility(View.GONE);
                    // Side b resets the inputs only when area and side a are both set. With area
                    // 12 and side a 3 filled, choosing side b leaves side b as the only filled
                    // input.
                    if (firstInput.getText().length() > 0 && thirdInput.getText().length() > 0) {
                        clearInputs();
                        fourthInput.setText(selectedValue);
                    } else {
                        fourthInput.setText(selectedValue);
                    }
                }
            });

        } else if (clickedView == rightHeaderIcon) {
            // Resets the inputs and hides the result without leaving the screen.
            clearInputs();
        } else if (clickedView == leftHeaderIcon) {
            onBackPressed();
        } else if (clickedView == calculateButton) {
            // The pairs are tested in order and the first match wins. If area, side a and side b
            // are all filled, the area and side a branch is used.
            double sideSum = 0.0;
            double areaValue;
            double sideBValue;
            double sideAValue;
            double perimeterValue;
            // From area and side a, b = A/a. For example, A = 12 and a = 3 give b = 4.0 and p =
            // 2*(4.0+3.0) = 14.0. In double arithmetic a side of 0 gives Infinity, and 0/0 gives
            // NaN, in the shown text.
            if (firstInput.getText().length() > 0 && thirdInput.getText().length() > 0) {
                areaValue = StringUtils.toDouble(firstInput);
                sideAValue = StringUtils.toDouble(thirdInput);
                sideBValue = (areaValue / sideAValue);
                sideSum = sideBValue + sideAValue;
                showResult(getResources().getString(R.string.c_s_u_e), "b = A/a",
                        getResources().getString(R.string.side_b), String.valueOf(areaValue / sideAValue),
                        getResources().getString(R.string.c_p_u_e), "p = 2*(a+b)",
                        getResources().getString(R.string.perimeter), String.valueOf((2 * (sideSum))));
            } else if (firstInput.getText().length() > 0 && fourthInput.getText().length() > 0) {
                // The same as the branch above with the sides swapped: a = A/b, and the perimeter
                // comes from the sum of both sides.
                areaValue = StringUtils.toDouble(firstInput);
                sideBValue = StringUtils.toDouble(fourthInput);
                sideAValue = (areaValue / sideBValue);
                sideSum = sideAValue + sideBValue;
                showResult(getResources().getString(R.string.c_s_u_e), "a = A/b",
                        getResources().getString(R.string.side_a), String.valueOf(areaValue / sideBValue),
                        getResources().getString(R.string.c_p_u_e), "p = 2*(a+b)",
                        getResources().getString(R.string.perimeter), String.valueOf((2 * (sideSum))));
            } else if (thirdInput.getText().length() > 0 && fourthInput.getText().length() > 0) {
                // Both sides given: a = 3 and b = 4 give A = 12.0 and p = 14.0.
                sideAValue = StringUtils.toDouble(thirdInput);
                sideBValue = StringUtils.toDouble(fourthInput);
                areaValue = sideAValue * sideBValue;
                perimeterValue = 2 * (sideAValue + sideBValue);
                showResult(getResources().getString(R.string.c_a_u_e), "A = a*b",
                        getResources().getString(R.string.area), String.valueOf(areaValue),
                        getResources().getString(R.string.c_p_u_e), "p = 2*(a+b)",
                        getResources().getString(R.string.perimeter), String.valueOf(perimeterValue));
            } else if (secondInput.getText().length() > 0 && fourthInput.getText().length() > 0) {
                // From perimeter and side b, a = (P - 2b)/2. P = 14 and b = 4 give a = 3.0 and A =
                // 12.0, while P = 6 and b = 4 give a = -1.0, which is shown as it is.
                perimeterValue = StringUtils.toDouble(secondInput);
                sideBValue = StringUtils.toDouble(fourthInput);
                sideAValue = (perimeterValue - 2 * sideBValue) / 2;
                areaValue = sideAValue * sideBValue;
                showResult(getResources().getString(R.string.c_s_u_e), "a = (P-2*b)/2", getResources().getString(R.string.side_a),
                        String.valueOf(sideAValue), getResources().getString(R.string.c_a_u_e), "A = a*b",
                        getResources().getString(R.string.area), String.valueOf(areaValue));
            } else {
                // Reached when no listed pair is filled, for example with only one input set or
                // with none.
                Toast.makeText(getApplicationContext(), "Please enter valid data", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
