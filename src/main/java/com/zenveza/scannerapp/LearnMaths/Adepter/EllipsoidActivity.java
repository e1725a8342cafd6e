/*
 * Ellipsoid calculator screen. The user fills fields for surface area, volume and the semi-axes a,
 * b and c through a number pad dialog. The calculate button then takes the first trio of filled
 * fields and solves for the rest. The missing semi-axis comes either from area, using the surface
 * approximation with exponent 1.6075, or from volume, using V = 4πabc/3, and the other of area and
 * volume is then derived. showResult writes two title-formula-label-value groups into the result
 * panel and makes it visible. clearInputs empties every field and passes that panel to
 * NumberPadDialog.hideView; click listeners are attached in onResume, so taps are handled only
 * after the first resume.
 */
package com.zenveza.scannerapp.LearnMaths.Adepter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;
import com.zenveza.scannerapp.R;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import util.StringUtils;

public class EllipsoidActivity extends BaseActivity implements View.OnClickListener {
    public Button calculateButton;
    /**
     * Result panel; showResult sets it visible on every call, and clearInputs hands it to
     * NumberPadDialog.hideView.
     */
    public ConstraintLayout resultLayout;
    /**
     * onCreate binds the inputs to layout ids in an order different from these declarations: area
     * to etFirst, volume to etSecond, a to etThird, b to etFourth and c to etFifth.
     */
    public TextView semiAxisCInput;
    public TextView areaInput;
    public TextView semiAxisBInput;
    public TextView volumeInput;
    public TextView semiAxisAInput;
    /**
     * Set to the ellipsoid drawable again on each resume.
     */
    public ImageView geometryImage;
    /**
     * Header icons: back calls onBackPressed, reset calls clearInputs.
     */
    public ImageView backButton;
    public ImageView resetButton;
    /**
     * Written only by showResult, whose eight arguments go in order to firstText, secondText,
     * thirdText, firstAnswer, fourthText, fifthText, sixthText and secondAnswer.
     */
    public TextView fifthText;
    public TextView firstText;
    public TextView firstAnswer;
    public TextView fourthText;
    public TextView secondText;
    public TextView secondAnswer;
    public TextView sixthText;
    public TextView thirdText;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        // Any of the five input fields opens the number pad. The chosen string arrives in the
        // callback, which compares the captured view against each field to decide which one to
        // fill.
        if (view == this.areaInput || view == this.volumeInput || view == this.semiAxisAInput || view == this.semiAxisBInput || view == this.semiAxisCInput) {
            NumberPadDialog.show(this, new NumberPadDialog.ValueCallback() {
                @Override
                public final void onValueSelected(String value) {
                    View clicked = view;
                    EllipsoidActivity ellipsoidActivity = EllipsoidActivity.this;
                    TextView areaField = ellipsoidActivity.areaInput;
                    // Choosing an area always ends in clearInputs followed by setting area, so
                    // area is left as the only filled field and the result panel is passed to
                    // hideView.
                    if (clicked == areaField) {
                        if (ellipsoidActivity.volumeInput.getText().length() <= 0) {
                            if (EllipsoidActivity.this.semiAxisAInput.getText().length() > 0 && EllipsoidActivity.this.semiAxisBInput.getText().length() > 0) {
                                EllipsoidActivity.this.semiAxisCInput.getText().length();
                            }
                            EllipsoidActivity.this.areaInput.setText(value);
                        }
                        EllipsoidActivity.this.clearInputs();
                        EllipsoidActivity.this.areaInput.setText(value);
                    } else if (clicked == ellipsoidActivity.volumeInput) {
                        if (areaField.getText().length() <= 0) {
                            if (EllipsoidActivity.this.semiAxisAInput.getText().length() > 0 && EllipsoidActivity.this.semiAxisBInput.getText().length() > 0) {
                                EllipsoidActivity.this.semiAxisCInput.getText().length();
                            }
                            EllipsoidActivity.this.volumeInput.setText(value);
                        }
                        EllipsoidActivity.this.clearInputs();
                        EllipsoidActivity.this.volumeInput.setText(value);
                    } else if (clicked == ellipsoidActivity.semiAxisAInput) {
                        if (areaField.getText().length() > 0 && EllipsoidActivity.this.semiAxisBInput.getText().length() > 0) {
                            EllipsoidActivity.this.semiAxisCInput.getText();
                        }
                        if (EllipsoidActivity.this.volumeInput.getText().length() > 0 && EllipsoidActivity.this.semiAxisBInput.getText().length() > 0) {
                            EllipsoidActivity.this.semiAxisCInput.getText().length();
                        }
                        EllipsoidActivity.this.semiAxisAInput.setText(value);
                    } else if (clicked == ellipsoidActivity.semiAxisBInput) {
                        if (areaField.getText().length() > 0 && EllipsoidActivity.this.semiAxisAInput.getText().length() > 0) {
                            EllipsoidActivity.this.semiAxisCInput.getText();
                        }
                        if (EllipsoidActivity.this.volumeInput.getText().length() > 0 && EllipsoidActivity.this.semiAxisAInput.getText().length() > 0) {
                            EllipsoidActivity.this.semiAxisCInput.getText().length();
                        }
                        EllipsoidActivity.this.semiAxisBInput.setText(value);
                    } else if (clicked == ellipsoidActivity.semiAxisCInput) {
                        if (areaField.getText().length() > 0 && EllipsoidActivity.this.semiAxisBInput.getText().length() > 0) {
                            EllipsoidActivity.this.semiAxisAInput.getText();
                        }
                        if (EllipsoidActivity.this.volumeInput.getText().length() > 0 && EllipsoidActivity.this.semiAxisBInput.getText().length() > 0) {
                            EllipsoidActivity.this.semiAxisAInput.getText().length();
                        }
                        EllipsoidActivity.this.semiAxisCInput.setText(value);
                    }
                }
            });
        }
        // Branches are tried in a fixed order: area pairs, then volume pairs, then all three axes.
        // The first branch whose three fields are non-empty wins, and emptiness is the only check.
        // If area and all three axes are filled, the first branch runs and the entered c is
        // replaced by one solved from area.
        if (view == this.calculateButton) {
            // 12.566370614359172 is 4*pi, 0.6220839813374806 is 1/1.6075
            if ((this.areaInput.getText().length() > 0) && (this.semiAxisAInput.getText().length() > 0) && (this.semiAxisBInput.getText().length() > 0)) {
                double area = StringUtils.toDouble(this.areaInput);
                double a = StringUtils.toDouble(this.semiAxisAInput);
                double b = StringUtils.toDouble(this.semiAxisBInput);
                // Exponent p = 1.6075 throughout, taken from the approximate surface formula A =
                // 4π((a^p·b^p + a^p·c^p + b^p·c^p)/3)^(1/p). The result is NaN when
                // 3·(A/4π)^p is smaller than a^p·b^p, and a negative entry makes Math.pow with the
                // fractional exponent return NaN. Both are shown as-is.
                double c = Math.pow(((Math.pow(area / 12.566370614359172d, 1.6075d) * 3.0d) - (Math.pow(b, 1.6075d) * Math.pow(a, 1.6075d))) / (Math.pow(b, 1.6075d) + Math.pow(a, 1.6075d)), 0.6220839813374806d);
                // Example with a = b = 1 and A = 4π: (3·1 − 1)/(1 + 1) = 1, so c = 1 and the
                // volume shown is 4π/3 ≈ 4.18879.
                showResult("Computing Semi-axis using equation:",
                        "c = pow((3*pow(A/(4*\u03c0), 1.6075)-pow(a, 1.6075)*pow(b, 1.6075))/(pow(a, 1.6075)+pow(b, 1.6075)), 1/1.6075)",
                        "Semi-axis (c)", String.valueOf(c),
                        getResources().getString(R.string.c_v_u_e), "V = 4*\u03c0*a*b*c/3",
                        getResources().getString(R.string.volume),
                        String.valueOf(a * 12.566370614359172d * b * c / 3.0d));
            } else if ((this.areaInput.getText().length() > 0) && (this.semiAxisAInput.getText().length() > 0) && (this.semiAxisCInput.getText().length() > 0)) {
                double area = StringUtils.toDouble(this.areaInput);
                double a = StringUtils.toDouble(this.semiAxisAInput);
                double c = StringUtils.toDouble(this.semiAxisCInput);
                // The same surface equation rearranged for b, with c taking b's place; the same
                // NaN cases apply.
                double b = Math.pow(((Math.pow(area / 12.566370614359172d, 1.6075d) * 3.0d) - (Math.pow(c, 1.6075d) * Math.pow(a, 1.6075d))) / (Math.pow(c, 1.6075d) + Math.pow(a, 1.6075d)), 0.6220839813374806d);
                showResult("Computing Semi-axis using equation:",
                        "b = pow((3*pow(A/(4*\u03c0), 1.6075)-pow(a, 1.6075)*pow(c, 1.6075))/(pow(a, 1.6075)+pow(c, 1.6075)), 1/1.6075)",
                        "Semi-axis (b)", String.valueOf(b),
                        getResources().getString(R.string.c_v_u_e), "V = 4*\u03c0*a*b*c/3",
                        getResources().getString(R.string.volume),
                        String.valueOf(a * 12.566370614359172d * b * c / 3.0d));
            } else if ((this.areaInput.getText().length() > 0) && (this.semiAxisBInput.getText().length() > 0) && (this.semiAxisCInput.getText().length() > 0)) {
                double area = StringUtils.toDouble(this.areaInput);
                double b = StringUtils.toDouble(this.semiAxisBInput);
                double c = StringUtils.toDouble(this.semiAxisCInput);
                // The same surface equation rearranged for a, from b and c.
                double a = Math.pow(((Math.pow(area / 12.566370614359172d, 1.6075d) * 3.0d) - (Math.pow(c, 1.6075d) * Math.pow(b, 1.6075d))) / (Math.pow(c, 1.6075d) + Math.pow(b, 1.6075d)), 0.6220839813374806d);
                showResult("Computing Semi-axis using equation:",
                        "a = pow((3*pow(A/(4*\u03c0), 1.6075)-pow(b, 1.6075)*pow(c, 1.6075))/(pow(b, 1.6075)+pow(c, 1.6075)), 1/1.6075)",
                        "Semi-axis (a)", String.valueOf(a),
                        getResources().getString(R.string.c_v_u_e), "V = 4*\u03c0*a*b*c/3",
                        getResources().getString(R.string.volume),
                        String.valueOf(a * 12.566370614359172d * b * c / 3.0d));
            } else if ((this.volumeInput.getText().length() > 0) && (this.semiAxisAInput.getText().length() > 0) && (this.semiAxisBInput.getText().length() > 0)) {
                double volume = StringUtils.toDouble(this.volumeInput);
                double a = StringUtils.toDouble(this.semiAxisAInput);
                double b = StringUtils.toDouble(this.semiAxisBInput);
                // Volume formula rearranged for c. Example: V = 4.18879 with a = b = 1 gives
                // 3·4.18879/(4π) ≈ 1. A zero a or b makes the divisor zero, so the double result
                // becomes Infinity or NaN.
                double c = volume * 3.0d / (a * 12.566370614359172d * b);
                // Sum of the three pairwise products of the axes raised to 1.6075, used by the
                // area formula below. With all axes equal to 1 the sum is 3, and A =
                // 4π·(3/3)^(1/1.6075) = 4π ≈ 12.566.
                double sum = (Math.pow(c, 1.6075d) * Math.pow(b, 1.6075d)) + ((Math.pow(c, 1.6075d) * Math.pow(a, 1.6075d)) + (Math.pow(b, 1.6075d) * Math.pow(a, 1.6075d)));
                showResult("Computing Semi-axis using equation:", "c = 3*V/(4*\u03c0*a*b)", "Semi-axis (c)", String.valueOf(c),
                        getResources().getString(R.string.c_a_u_e),
                        "A = 4*\u03c0*pow((pow(a, 1.6075)*pow(b, 1.6075)+pow(a, 1.6075)*pow(c, 1.6075)+pow(b, 1.6075)*pow(c, 1.6075))/3, 1/1.6075)",
                        getResources().getString(R.string.area),
                        String.valueOf(Math.pow(sum / 3.0d, 0.6220839813374806d) * 12.566370614359172d));
            } else if ((this.volumeInput.getText().length() > 0) && (this.semiAxisAInput.getText().length() > 0) && (this.semiAxisCInput.getText().length() > 0)) {
                double volume = StringUtils.toDouble(this.volumeInput);
                double a = StringUtils.toDouble(this.semiAxisAInput);
                double c = StringUtils.toDouble(this.semiAxisCInput);
                // The same volume rearrangement, here solving for b from a and c.
                double b = volume * 3.0d / (a * 12.566370614359172d * c);
                double sum = (Math.pow(c, 1.6075d) * Math.pow(b, 1.6075d)) + ((Math.pow(c, 1.6075d) * Math.pow(a, 1.6075d)) + (Math.pow(b, 1.6075d) * Math.pow(a, 1.6075d)));
                showResult("Computing Semi-axis using equation:", "3 * V/(4*Math.PI*a*c)", "Semi-axis (b)", String.valueOf(b),
                        getResources().getString(R.string.c_a_u_e),
                        "A = 4*\u03c0*pow((pow(a, 1.6075)*pow(b, 1.6075)+pow(a, 1.6075)*pow(c, 1.6075)+pow(b, 1.6075)*pow(c, 1.6075))/3, 1/1.6075)",
                        getResources().getString(R.string.area),
                        String.valueOf(Math.pow(sum / 3.0d, 0.6220839813374806d) * 12.566370614359172d));
            } else if ((this.volumeInput.getText().length() > 0) && (this.semiAxisBInput.getText().length() > 0) && (this.semiAxisCInput.getText().length() > 0)) {
                double volume = StringUtils.toDouble(this.volumeInput);
                double b = StringUtils.toDouble(this.semiAxisBInput);
                double c = StringUtils.toDouble(this.semiAxisCInput);
                // The same volume rearrangement solving for a. The derived a then feeds the area
                // sum on the next line.
                double a = volume * 3.0d / (b * 12.566370614359172d * c);
                double sum = (Math.pow(c, 1.6075d) * Math.pow(b, 1.6075d)) + ((Math.pow(c, 1.6075d) * Math.pow(a, 1.6075d)) + (Math.pow(b, 1.6075d) * Math.pow(a, 1.6075d)));
                showResult("Computing Semi-axis using equation:", "a = 3*V/(4*\u03c0*b*c)", "Semi-axis (a)", String.valueOf(a),
                        getResources().getString(R.string.c_a_u_e),
                        "A = 4*\u03c0*pow((pow(a, 1.6075)*pow(b, 1.6075)+pow(a, 1.6075)*pow(c, 1.6075)+pow(b, 1.6075)*pow(c, 1.6075))/3, 1/1.6075)",
                        getResources().getString(R.string.area),
                        String.valueOf(Math.pow(sum / 3.0d, 0.6220839813374806d) * 12.566370614359172d));
            } else if ((this.semiAxisCInput.getText().length() > 0) && (this.semiAxisAInput.getText().length() > 0) && (this.semiAxisBInput.getText().length() > 0)) {
                double a = StringUtils.toDouble(this.semiAxisAInput);
                double b = StringUtils.toDouble(this.semiAxisBInput);
                double c = StringUtils.toDouble(this.semiAxisCInput);
                // With all three axes given nothing is solved; area fills the upper result group
                // and volume the lower one.
                double sum = (Math.pow(c, 1.6075d) * Math.pow(b, 1.6075d)) + ((Math.pow(c, 1.6075d) * Math.pow(a, 1.6075d)) + (Math.pow(b, 1.6075d) * Math.pow(a, 1.6075d)));
                showResult(getResources().getString(R.string.c_a_u_e),
                        "A = 4*\u03c0*pow((pow(a, 1.6075)*pow(b, 1.6075)+pow(a, 1.6075)*pow(c, 1.6075)+pow(b, 1.6075)*pow(c, 1.6075))/3, 1/1.6075)",
                        getResources().getString(R.string.area),
                        String.valueOf(Math.pow(sum / 3.0d, 0.6220839813374806d) * 12.566370614359172d),
                        getResources().getString(R.string.c_v_u_e),
                        "V = 4*\u03c0*a*b*c/3", getResources().getString(R.string.volume),
                        String.valueOf(a * 12.566370614359172d * b * c / 3.0d));
            } else {
                // No trio matched. The panel is still made visible, and only the third slot reads
                // Message and the sixth reads Found Wrong input.
                showResult("", "", "Message", "", "", "", "Found Wrong input", "");
            }
            return;
        }
        if (view == this.resetButton) {
            clearInputs();
            return;
        }
        if (view == this.backButton) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_ellipsoid);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        this.calculateButton = (Button) findViewById(R.id.btnCalculate);
        this.resultLayout = (ConstraintLayout) findViewById(R.id.clResult);
        this.semiAxisCInput = (TextView) findViewById(R.id.etFifth);
        this.areaInput = (TextView) findViewById(R.id.etFirst);
        this.semiAxisBInput = (TextView) findViewById(R.id.etFourth);
        this.volumeInput = (TextView) findViewById(R.id.etSecond);
        this.semiAxisAInput = (TextView) findViewById(R.id.etThird);
        this.geometryImage = (ImageView) findViewById(R.id.ivGeometryType);
        this.backButton = (ImageView) findViewById(R.id.ivLeftHeader);
        this.resetButton = (ImageView) findViewById(R.id.ivRightHeader);
        this.fifthText = (TextView) findViewById(R.id.tvFifth);
        this.firstText = (TextView) findViewById(R.id.tvFirst);
        this.firstAnswer = (TextView) findViewById(R.id.tvFirstAns);
        this.fourthText = (TextView) findViewById(R.id.tvFourth);
        this.secondText = (TextView) findViewById(R.id.tvSecond);
        this.secondAnswer = (TextView) findViewById(R.id.tvSecondAns);
        this.sixthText = (TextView) findViewById(R.id.tvSix);
        this.thirdText = (TextView) findViewById(R.id.tvThird);
        // The banner is requested once per creation, unlike the listeners, which are attached on
        // every resume.
        AdManager.showBanner(this, (LinearLayout) findViewById(R.id.lv_google_banner));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.geometryImage.setImageResource(R.drawable.ellipsoid_3d);
        // Each hint is built as Enter, then the localized field name, then Value.
        StringBuilder areaHint = StringUtils.builder("Enter ");
        areaHint.append(getResources().getString(R.string.area));
        areaHint.append(" Value");
        this.areaInput.setHint(areaHint.toString());
        StringBuilder volumeHint = StringUtils.builder("Enter ");
        volumeHint.append(getResources().getString(R.string.volume));
        volumeHint.append(" Value");
        this.volumeInput.setHint(volumeHint.toString());
        StringBuilder semiAxisAHint = StringUtils.builder("Enter ");
        semiAxisAHint.append(getResources().getString(R.string.semi_axis_a));
        semiAxisAHint.append(" Value");
        this.semiAxisAInput.setHint(semiAxisAHint.toString());
        StringBuilder semiAxisBHint = StringUtils.builder("Enter ");
        semiAxisBHint.append(getResources().getString(R.string.semi_axis_b));
        semiAxisBHint.append(" Value");
        this.semiAxisBInput.setHint(semiAxisBHint.toString());
        StringBuilder semiAxisCHint = StringUtils.builder("Enter ");
        semiAxisCHint.append(getResources().getString(R.string.semi_axis_c));
        semiAxisCHint.append(" Value");
        this.semiAxisCInput.setHint(semiAxisCHint.toString());
        // One listener serves every view, and onClick tells the views apart by identity.
        View[] clickableViews = {this.areaInput, this.volumeInput, this.semiAxisAInput, this.semiAxisBInput, this.semiAxisCInput, this.backButton, this.calculateButton, this.resetButton};
        for (int i = 0; i < clickableViews.length; i++) {
            clickableViews[i].setOnClickListener(this);
        }
    }

    /**
     * Used by the reset icon and by choosing area or volume. With every field empty, calculate
     * falls through to the wrong-input message until a new trio is entered.
     */
    public final void clearInputs() {
        this.areaInput.setText("");
        this.volumeInput.setText("");
        this.semiAxisAInput.setText("");
        this.semiAxisBInput.setText("");
        this.semiAxisCInput.setText("");
        NumberPadDialog.hideView(this.resultLayout);
    }

    /**
     * The first four arguments fill the upper group and the last four the lower group. The panel
     * is made visible on every call, including for the wrong-input message.
     */
    public final void showResult(String firstTitle, String firstFormula, String firstLabel, String firstValue, String secondTitle, String secondFormula, String secondLabel, String secondValue) {
        this.firstText.setText(firstTitle);
        this.secondText.setText(firstFormula);
        this.thirdText.setText(firstLabel);
        this.firstAnswer.setText(firstValue);
        this.resultLayout.setVisibility(View.VISIBLE);
        this.fourthText.setText(secondTitle);
        this.fifthText.setText(secondFormula);
        this.sixthText.setText(secondLabel);
        this.secondAnswer.setText(secondValue);
    }
}
