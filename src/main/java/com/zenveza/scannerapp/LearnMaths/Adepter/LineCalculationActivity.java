/*
 * Two-point line calculator. The launching intent's "Name" extra chooses distance, midpoint or
 * slope, and sets the header text and image. The user types x1, x2, y1 and y2 directly into four
 * EditTexts. On calculate, the keyboard is hidden and any empty field stops the run with a toast;
 * otherwise the chosen formula's title, equation, label and result are written into the result
 * panel. Reset empties the fields, refocuses x1 and removes the panel from the layout.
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

import base.BaseActivity;
import com.zenveza.scannerapp.R;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import util.StringUtils;

public class LineCalculationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "Name" extra on each resume and compared by exact string in onClick. A value
     * matching none of the three labels gets the slope image but computes nothing.
     */
    public String calculationType;
    public Button calculateButton;
    public ConstraintLayout resultLayout;
    public ImageView geometryImage;
    public ImageView backButton;
    public ImageView resetButton;
    public TextView finalResultText;
    public TextView firstText;
    public TextView headerText;
    public TextView secondText;
    public TextView thirdText;
    public EditText x1Input;
    public EditText x2Input;
    public EditText y1Input;
    public EditText y2Input;

    @Override
    public final void onBackPressed() {
        // Same fade transition on exit as the other calculator screens.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        // The coordinate fields take typing directly, so a tap on them needs no handling here.
        if (view == this.x1Input || view == this.x2Input || view == this.y1Input || view == this.y2Input) {
            return;
        }
        if (view == this.calculateButton) {
            // A new View stands in when nothing has focus, so hideSoftInputFromWindow still has a
            // view to take a window token from.
            View currentFocus = getCurrentFocus();
            if (currentFocus == null) {
                currentFocus = new View(this);
            }
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            CharSequence x1Text = this.x1Input.getText();
            CharSequence x2Text = this.x2Input.getText();
            CharSequence y1Text = this.y1Input.getText();
            CharSequence y2Text = this.y2Input.getText();
            // Only emptiness is checked; how non-numeric text converts is left to
            // StringUtils.toDouble.
            if (x1Text.length() <= 0 || x2Text.length() <= 0 || y1Text.length() <= 0 || y2Text.length() <= 0) {
                Toast.makeText(getApplicationContext(), "Please enter valid data", Toast.LENGTH_SHORT).show();
                return;
            }
            // Shown before the mode check, so a mode matching none of the three leaves the earlier
            // result texts unchanged.
            this.resultLayout.setVisibility(View.VISIBLE);
            double x1 = StringUtils.toDouble(this.x1Input);
            double x2 = StringUtils.toDouble(this.x2Input);
            double y1 = StringUtils.toDouble(this.y1Input);
            double y2 = StringUtils.toDouble(this.y2Input);
            if (this.calculationType.equals("Distance between points")) {
                // Example: (0,0) and (3,4) give sqrt(16 + 9) = 5.0.
                double distance = Math.sqrt(Math.pow(y2 - y1, 2.0d) + Math.pow(x2 - x1, 2.0d));
                this.firstText.setText("Formula for the calculate length between two points on the straight line:");
                this.secondText.setText("d = sqrt(pow(x2-x1,2)+pow(y2-y1))");
                this.thirdText.setText("Distance");
                this.finalResultText.setText(String.valueOf(distance));
            } else if (this.calculationType.equals("Mid-Points of Line")) {
                this.firstText.setText("Formula for the calculate mid point of a straight line (x,y):");
                this.secondText.setText("(x\u2081 + x\u2082)/2, (y\u2081 + y\u2082)/2");
                this.thirdText.setText("MidPoint");
                // Example: (1,2) and (3,6) show (2.0, 4.0).
                this.finalResultText.setText("(" + ((x1 + x2) / 2.0d) + ", " + ((y1 + y2) / 2.0d) + ")");
            } else if (this.calculationType.equals("Slop of Line")) {
                this.firstText.setText("Find Slope of a Straight Line using formula:");
                this.secondText.setText("m = ((y2-y1)/(x2-x1))");
                this.thirdText.setText("Slope");
                // Double division: equal x values give Infinity, or NaN when the y values are also
                // equal, and the result is printed as-is.
                this.finalResultText.setText(String.valueOf((y2 - y1) / (x2 - x1)));
            }
        } else if (view == this.resetButton) {
            // Each field gets a fresh empty Editable. The result panel is then set to GONE, so it
            // leaves the layout until the next calculation makes it visible.
            this.x1Input.setText(Editable.Factory.getInstance().newEditable(""));
            this.x2Input.setText(Editable.Factory.getInstance().newEditable(""));
            this.y1Input.setText(Editable.Factory.getInstance().newEditable(""));
            this.y2Input.setText(Editable.Factory.getInstance().newEditable(""));
            this.x1Input.requestFocus();
            this.resultLayout.setVisibility(View.GONE);
        } else if (view == this.backButton) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_line_calculation);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        this.calculateButton = (Button) findViewById(R.id.btnCalculate);
        this.resultLayout = (ConstraintLayout) findViewById(R.id.clResult);
        this.geometryImage = (ImageView) findViewById(R.id.ivGeometryType);
        this.backButton = (ImageView) findViewById(R.id.ivLeftHeader);
        this.resetButton = (ImageView) findViewById(R.id.ivRightHeader);
        this.finalResultText = (TextView) findViewById(R.id.tvFinalResult);
        this.firstText = (TextView) findViewById(R.id.tvFirst);
        this.headerText = (TextView) findViewById(R.id.tvHeaderText);
        this.secondText = (TextView) findViewById(R.id.tvSecond);
        this.thirdText = (TextView) findViewById(R.id.tvThird);
        this.x1Input = (EditText) findViewById(R.id.tvX1);
        this.x2Input = (EditText) findViewById(R.id.tvX2);
        this.y1Input = (EditText) findViewById(R.id.tvY1);
        this.y2Input = (EditText) findViewById(R.id.tvY2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Precondition: the launching intent carries a "Name" extra, since this method and onClick
        // both call equals on it.
        this.calculationType = getIntent().getStringExtra("Name");
        this.headerText.setText(this.calculationType);
        // the slope image is the default
        int imageRes = this.calculationType.equals("Distance between points") ? R.drawable.distance_between_points_2d : this.calculationType.equals("Mid-Points of Line") ? R.drawable.the_midpoint_formula_2d : R.drawable.slope_of_line__2d;
        this.geometryImage.setImageResource(imageRes);
        // Listeners and the banner are set again on every resume, not once in onCreate.
        View[] clickableViews = {this.resetButton, this.x1Input, this.x2Input, this.y1Input, this.y2Input, this.calculateButton, this.backButton};
        for (int i = 0; i < clickableViews.length; i++) {
            clickableViews[i].setOnClickListener(this);
        }
        AdManager.showBanner(this, (LinearLayout) findViewById(R.id.lv_google_banner));
    }
}
