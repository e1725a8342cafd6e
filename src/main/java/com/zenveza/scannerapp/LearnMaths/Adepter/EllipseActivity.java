/*
 * Ellipse calculator that solves A = π·p·q for whichever of area, semi-axis p or semi-axis q is
 * missing. The three fields are filled through NumberPadDialog.show. Its callback writes the
 * picked value and hides any old result; when the other two fields were already filled, it blanks
 * them, so the pad never leaves all three filled. onClick then picks a formula from the pair that
 * holds text and passes the result to showResult, which fills the single result row and reveals
 * resultLayout.
 */
package com.zenveza.scannerapp.LearnMaths.Adepter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveza.scannerapp.R;

import base.BaseActivity;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import util.StringUtils;

public final class EllipseActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton, clearButton, geometryImage;
    public Button calculateButton;
    /**
     * Declared as TextViews whose values arrive from the number pad callback; the first holds
     * area, the second semi-axis p and the third semi-axis q.
     */
    public TextView firstInput, secondInput, thirdInput;
    /**
     * firstLabel, secondLabel and thirdLabel hold the heading, formula and title of the one result
     * row, and firstAnswer holds its value.
     */
    public TextView firstAnswer, firstLabel, headerText, secondLabel, thirdLabel;
    public ConstraintLayout resultLayout;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View clicked) {
        // clicked is captured by the anonymous callback below, so it must stay effectively final
        // and never be reassigned in this method.
        if (clicked == firstInput || clicked == secondInput || clicked == thirdInput) {
            NumberPadDialog.show(EllipseActivity.this, new NumberPadDialog.ValueCallback() {
                @Override
                public void onValueSelected(String value) {
                    // Entering one value clears the other two when both were already filled
                    if (clicked == firstInput) {
                        firstInput.setText(value);
                        // Any new value hides the old answer, so a result is never shown beside
                        // inputs it was not computed from.
                        resultLayout.setVisibility(View.GONE);
                        // Example: with p 2 and q 3 filled, entering an area leaves only the area,
                        // so one more value is needed before calculating.
                        if (secondInput.getText().length() > 0 && thirdInput.getText().length() > 0) {
                            secondInput.setText("");
                            thirdInput.setText("");
                        }

                    } else if (clicked == secondInput) {
                        secondInput.setText(value);
                        resultLayout.setVisibility(View.GONE);
                        if (firstInput.getText().length() > 0 && thirdInput.getText().length() > 0) {
                            firstInput.setText("");
                            thirdInput.setText("");
                        }

                    } else if (clicked == thirdInput) {
                        thirdInput.setText(value);
                        resultLayout.setVisibility(View.GONE);
                        if (firstInput.getText().length() > 0 && secondInput.getText().length() > 0) {
                            firstInput.setText("");
                            secondInput.setText("");
                        }

                    }
                }
            });
        } else {
            // Clearing also hides resultLayout, returning the screen to its state before any
            // entry.
            if (clicked == clearButton) {
                firstInput.setText("");
                secondInput.setText("");
                thirdInput.setText("");
                resultLayout.setVisibility(View.GONE);
            } else {
                if (clicked == backButton) {
                    onBackPressed();
                    return;
                }
                if (clicked == calculateButton) {
                    double area;
                    double semiAxis;
                    String instruction2;
                    String instruction;
                    // Pairs are tried in a fixed order: area with p, then area with q, then p with
                    // q; the first pair that is filled decides what gets computed.
                    if (firstInput.getText().length() > 0 && secondInput.getText().length() > 0) {
                        area = StringUtils.toDouble(firstInput);
                        semiAxis = Double.parseDouble(secondInput.getText().toString());
                        instruction = "q = A/(\u03c0*p)";
                        // Example: area 12.566 and p 2 give q = 12.566/(π*2) ≈ 2.0; a p of 0 gives
                        // Infinity, or NaN when the area is also 0.
                        double semiAxisQ = area / (Math.PI * semiAxis);
                        instruction2 = getResources().getString(R.string.semi_axis_q);
                        showResult("Computing Semi-axis using equation:", instruction, instruction2, String.valueOf(semiAxisQ));
                    } else if (firstInput.getText().length() > 0 && thirdInput.getText().length() > 0) {
                        area = StringUtils.toDouble(firstInput);
                        semiAxis = Double.parseDouble(thirdInput.getText().toString());
                        instruction = "p = A/(\u03c0*q)";

                        // Same division with the roles swapped: area 18.850 and q 3 give p ≈ 2.0.
                        double semiAxisP = area / (Math.PI * semiAxis);
                        instruction2 = getResources().getString(R.string.semi_axis_p);
                        showResult("Computing Semi-axis using equation:", instruction, instruction2, String.valueOf(semiAxisP));
                    } else if (secondInput.getText().length() > 0 && thirdInput.getText().length() > 0) {
                        instruction = getResources().getString(R.string.c_a_u_e);
                        instruction2 = getResources().getString(R.string.area);

                        // Example: p 2 and q 3 give 6π ≈ 18.850.
                        double ellipseArea = Math.PI * Double.parseDouble(secondInput.getText().toString()) * Double.parseDouble(thirdInput.getText().toString());
                        String value = String.valueOf(ellipseArea);
                        showResult(instruction, "A = \u03c0*p*q", instruction2, value);
                    } else {
                        // Reached when no two fields hold text.
                        Toast.makeText(getApplicationContext(), "Please enter valid data", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_two_value);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        calculateButton = findViewById(R.id.btnCalculate);
        resultLayout = findViewById(R.id.clResult);
        firstInput = findViewById(R.id.etFirst);
        secondInput = findViewById(R.id.etSecond);
        thirdInput = findViewById(R.id.etThird);
        geometryImage = findViewById(R.id.ivGeometryType);
        backButton = findViewById(R.id.ivLeftHeader);
        clearButton = findViewById(R.id.ivRightHeader);
        firstLabel = findViewById(R.id.tvFirst);
        firstAnswer = findViewById(R.id.tvFirstAns);
        headerText = findViewById(R.id.tvHeaderText);
        secondLabel = findViewById(R.id.tvSecond);
        thirdLabel = findViewById(R.id.tvThird);
        LinearLayout adContainer = findViewById(R.id.lv_google_banner);
        AdManager.showBanner(this, adContainer);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the header uses the intent name; the image and hints are always those of the
        // ellipse, whatever name arrives.
        String geometryName = getIntent().getStringExtra("Name");
        headerText.setText(geometryName);
        geometryImage.setImageResource(R.drawable.ellipse_2d);
        firstInput.setHint(StringUtils.builder("Enter ").append(getResources().getString(R.string.area)).append(" Value").toString());
        secondInput.setHint(StringUtils.builder("Enter ").append(getResources().getString(R.string.semi_axis_p)).append(" Value").toString());
        thirdInput.setHint(StringUtils.builder("Enter ").append(getResources().getString(R.string.semi_axis_q)).append(" Value").toString());
        firstInput.setOnClickListener(EllipseActivity.this);
        secondInput.setOnClickListener(EllipseActivity.this);
        thirdInput.setOnClickListener(EllipseActivity.this);
        clearButton.setOnClickListener(EllipseActivity.this);
        backButton.setOnClickListener(EllipseActivity.this);
        calculateButton.setOnClickListener(EllipseActivity.this);
    }

    /**
     * Unlike a plain setter, this also makes resultLayout visible, so callers need no separate
     * step to show the answer.
     */
    public final void showResult(String heading, String formula, String title, String value) {
        firstLabel.setText(heading);
        secondLabel.setText(formula);
        thirdLabel.setText(title);
        firstAnswer.setText(value);
        resultLayout.setVisibility(View.VISIBLE);
    }
}
