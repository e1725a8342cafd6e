/*
 * Solves a right triangle with the Pythagorean theorem. It either finds the hypotenuse from two
 * legs, or finds a missing leg from one leg and the hypotenuse. The selectedSide string is set by
 * the option list and by reset. It decides which labels and hints are shown and which formula
 * calculate applies. onCreate binds the views and sends every tap to onClick, which dispatches on
 * the tapped view.
 */
package com.zenveza.scannerapp.calculation.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveza.scannerapp.R;

import base.BaseActivity;
import app.ads.StatusBarHelper;
import util.StringUtils;
import util.ViewUtils;

public final class PythagoreanActivity extends BaseActivity implements View.OnClickListener {
    public TextView answerView;
    public Button calculateButton;
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView hypotenuseOption;
    public EditText legAInput;
    public TextView legAOption;
    public EditText legBInput;
    public TextView legBOption;
    public ImageView leftHeaderImage;
    public ConstraintLayout operatorListLayout;
    public TextView showOption;
    public ImageView rightHeaderImage;
    /**
     * Side being solved for: "Hypotenuse(c)", "Leg(a)" or "Leg(b)". The calculate branch matches
     * these exact texts.
     */
    public String selectedSide;
    public ConstraintLayout resultLayout;

    /**
     * Starts in hypotenuse mode before onCreate runs, so calculate works without a prior pick.
     */
    public PythagoreanActivity() {
        selectedSide = "Hypotenuse(c)";
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.areEqual(v, calculateButton)) {
            // Both fields must hold a number. They are read with Double.parseDouble, not the
            // StringUtils helper used by the other screens.
            if (!StringUtils.isNumber(legAInput) || !StringUtils.isNumber(legBInput)) {
                Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                return;
            } else if (selectedSide.equals("Hypotenuse(c)")) {
                // The hypotenuse is sqrt(a² + b²), so legs 3 and 4 give 5.0. The answer is shown
                // at full double precision, with no rounding.
                double sum = Math.pow(Double.parseDouble(legAInput.getText().toString()), 2.0d) + Math.pow(Double.parseDouble(legBInput.getText().toString()), 2.0d);
                answerView.setText(String.valueOf(Math.sqrt(sum)));
                ViewUtils.show(resultLayout);
                return;
            } else if (selectedSide.equals("Leg(b)") || selectedSide.equals("Leg(a)")) {
                // the second input holds the hypotenuse in this mode
                double leg = Math.sqrt(Math.pow(Double.parseDouble(legBInput.getText().toString()), 2.0d) - Math.pow(Double.parseDouble(legAInput.getText().toString()), 2.0d));
                // A hypotenuse of 5 and a leg of 4 give 3.0. A hypotenuse shorter than the leg
                // makes the square root NaN, which is shown as "NaN".
                answerView.setText(String.valueOf(leg));
                ViewUtils.show(resultLayout);
                return;
            } else {
                return;
            }
        } else if ((ViewUtils.areEqual(v, legAInput)) || (ViewUtils.areEqual(v, legBInput))) {
            ViewUtils.hide(resultLayout);
            return;
        } else if (ViewUtils.areEqual(v, rightHeaderImage)) {
            // Reset clears both fields and returns to hypotenuse mode. It restores the labels,
            // hints and option text together so they stay in step with selectedSide.
            Editable empty = Editable.Factory.getInstance().newEditable("");
            legAInput.setText(empty);
            legBInput.setText(empty);
            legAInput.setHint("Enter Leg(a)");
            legBInput.setHint("Enter Leg(b)");
            firstLabel.setText("Leg(a)");
            secondLabel.setText("Leg(b)");
            selectedSide = "Hypotenuse(c)";
            showOption.setText("Hypotenuse(c)");
            ViewUtils.hide(resultLayout);
            return;
        } else if (ViewUtils.areEqual(v, leftHeaderImage)) {
            onBackPressed();
            return;
        } else if (ViewUtils.areEqual(v, showOption)) {
            ViewUtils.show(operatorListLayout);
            return;
        } else {
            // Each option branch sets selectedSide together with labels and hints that show which
            // input is the known leg and which is the hypotenuse. The shared line after the
            // branches displays the choice.
            String hypotenuseLabel = "Hypotenuse(c)";
            if (ViewUtils.areEqual(v, hypotenuseOption)) {
                ViewUtils.hide(operatorListLayout);
                selectedSide = hypotenuseLabel;
                firstLabel.setText("Leg(a)");
                secondLabel.setText("Leg(b)");
                legAInput.setHint("Enter Leg(a)");
                legBInput.setHint("Enter Leg(b)");
            } else if ((ViewUtils.areEqual(v, legAOption))) {
                ViewUtils.hide(operatorListLayout);
                selectedSide = "Leg(a)";
                firstLabel.setText("Leg(b)");
                secondLabel.setText(hypotenuseLabel);
                legAInput.setHint("Enter Leg(b)");
                legBInput.setHint("Enter Hypotenuse(c)");
            } else if (!ViewUtils.areEqual(v, legBOption)) {
                return;
            } else {
                ViewUtils.hide(operatorListLayout);
                selectedSide = "Leg(b)";
                firstLabel.setText("Leg(a)");
                secondLabel.setText(hypotenuseLabel);
                legAInput.setHint("Enter Leg(a)");
                legBInput.setHint("Enter Hypotenuse(c)");
            }
            showOption.setText(selectedSide);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pythagorean);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        calculateButton = findViewById(R.id.btnCalculate);
        resultLayout = findViewById(R.id.clResult);
        leftHeaderImage = findViewById(R.id.ivLeftHeader);
        rightHeaderImage = findViewById(R.id.ivRightHeader);
        operatorListLayout = findViewById(R.id.operatorList);
        firstLabel = findViewById(R.id.tv1);
        secondLabel = findViewById(R.id.tv2);
        answerView = findViewById(R.id.tvAns);
        hypotenuseOption = findViewById(R.id.tvHypotenuse);
        legAInput = findViewById(R.id.tvLegA);
        legAOption = findViewById(R.id.tvLegAOption);
        legBInput = findViewById(R.id.tvLegB);
        legBOption = findViewById(R.id.tvLegBOption);
        showOption = findViewById(R.id.tvShowOption);
        showOption.setOnClickListener(this);
        legAInput.setOnClickListener(this);
        legBInput.setOnClickListener(this);
        hypotenuseOption.setOnClickListener(this);
        legAOption.setOnClickListener(this);
        legBOption.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        leftHeaderImage.setOnClickListener(this);
        rightHeaderImage.setOnClickListener(this);
    }
}
