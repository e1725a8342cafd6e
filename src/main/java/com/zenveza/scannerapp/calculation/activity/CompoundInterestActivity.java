/*
 * Computes compound interest as principal × (1 + r/n)^(n·t) from three number fields and a
 * compounding frequency picked from a pop-up list. Tapping the selection label opens the list, and
 * tapping a list entry stores its name in selectedFrequency and in the label. The calculate button
 * checks the fields, maps selectedFrequency to periods per year and shows the full double result.
 * Tapping any input field hides the result and the list, and the reset control clears the fields
 * and restores "Daily" as the frequency.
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

public final class CompoundInterestActivity extends BaseActivity implements View.OnClickListener {

    public Button btnCalculate;
    public ConstraintLayout clResult;
    public ImageView ivLeftHeader, ivRightHeader;
    public ConstraintLayout operatorList;
    public TextView tvAnnually;
    public EditText tvCompound;
    public TextView dailyList;
    public TextView tvDepositAmount;
    public EditText tvInterestAmount;
    public TextView weeksList;
    public TextView monthList;
    public EditText tvPrincipal;
    public TextView quartersList;
    public TextView tvSelection;
    public TextView semiMonthList;

    @Override
    public void onClick(View view){
        if (ViewUtils.areEqual(view,btnCalculate)) {
            // The checks chain, so allNumbers is true only when all three fields hold numbers.
            boolean allNumbers = StringUtils.isNumber(tvPrincipal) && StringUtils.isNumber(tvInterestAmount) && StringUtils.isNumber(tvCompound);
            if (!allNumbers) {
                Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                return;
            }
            // 365 is the fallback, so a frequency string that matches no case below is treated as
            // daily.
            int periodsPerYear = 365;
            ViewUtils.hide(operatorList);
            double r = StringUtils.toDouble(tvInterestAmount) / 100.0;
            double t = StringUtils.toDouble(tvCompound);
            // Compounding periods per year
            switch (this.selectedFrequency) {
                case "Daily":
                    periodsPerYear = 365;
                    break;
                case "Weeks":
                    periodsPerYear = 52;
                    break;
                case "Months":
                    periodsPerYear = 12;
                    break;
                case "Quarters":
                    periodsPerYear = 4;
                    break;
                case "SemiMonth":
                    periodsPerYear = 24;
                    break;
                case "Annually":
                    periodsPerYear = 1;
                    break;
            }
            double n = periodsPerYear;
            // For principal 1000, rate 5 (r = 0.05), 20 years and "Months" (n = 12), this is 1000
            // × 1.0041667^240 ≈ 2712.64.
            double a = StringUtils.toDouble(tvPrincipal) * Math.pow((r / n) + 1, n * t);
            ViewUtils.show(clResult);
            ViewUtils.hide(operatorList);
            // String.valueOf prints the double unrounded, so many decimal places can appear.
            tvDepositAmount.setText(String.valueOf(a));

        }else if(ViewUtils.areEqual(view,tvPrincipal)){
            // Starting an edit hides the old result and the frequency list.
            ViewUtils.hide(clResult);
            ViewUtils.hide(operatorList);
        }else if(ViewUtils.areEqual(view,tvCompound)){
            ViewUtils.hide(clResult);
            ViewUtils.hide(operatorList);
        }else if(ViewUtils.areEqual(view,tvInterestAmount)){
            ViewUtils.hide(clResult);
            ViewUtils.hide(operatorList);
        }else if(ViewUtils.areEqual(view,ivRightHeader)) {
            Editable empty = Editable.Factory.getInstance().newEditable("");
            tvPrincipal.setText(empty);
            tvInterestAmount.setText(empty);
            tvCompound.setText(empty);
            // The label and the frequency that the calculation reads are reset together.
            tvSelection.setText("Daily");
            selectedFrequency = "Daily";
            tvPrincipal.setHint("1000");
            tvInterestAmount.setHint("50");
            tvCompound.setHint("20");
            ViewUtils.hide(clResult);
            ViewUtils.hide(operatorList);
        }else if(ViewUtils.areEqual(view,ivLeftHeader)){
            onBackPressed();
        }else if(ViewUtils.areEqual(view,tvSelection)){
            ViewUtils.show(operatorList);
            ViewUtils.hide(clResult);
        }else {
            // The daily entry leaves this default unchanged; each other entry overwrites it with
            // its own name.
            String frequency = "Daily";
            if(ViewUtils.areEqual(view,dailyList)){

                ViewUtils.hide(operatorList);
            }else if(ViewUtils.areEqual(view,weeksList)){
                frequency = "Weeks";

                ViewUtils.hide(operatorList);
            }else if(ViewUtils.areEqual(view,monthList)){
                frequency = "Months";
                ViewUtils.hide(operatorList);
            }else if(ViewUtils.areEqual(view,quartersList)){
                // "Quarters" is 4 periods a year.
                frequency = "Quarters";

                ViewUtils.hide(operatorList);
            }else if(ViewUtils.areEqual(view,semiMonthList)){
                frequency = "SemiMonth";

                ViewUtils.hide(operatorList);
            }else if(ViewUtils.areEqual(view,tvAnnually)){
                frequency = "Annually";

                ViewUtils.hide(operatorList);
            }else {
                // A click on a view that matches none of the list entries returns here, so the
                // stored frequency and the label stay as they were.
                return;
            }
            this.selectedFrequency = frequency;
            tvSelection.setText(frequency);

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compound_interest);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        btnCalculate = (Button) findViewById(R.id.btnCalculate);
        clResult = (ConstraintLayout) findViewById(R.id.clResult);
        ivLeftHeader = (ImageView) findViewById(R.id.ivLeftHeader);
        ivRightHeader = (ImageView) findViewById(R.id.ivRightHeader);
        operatorList = (ConstraintLayout) findViewById(R.id.operatorList);
        tvAnnually = (TextView) findViewById(R.id.tvAnnually);
        tvCompound = (EditText) findViewById(R.id.tvCompound);
        dailyList = (TextView) findViewById(R.id.tvDaily);
        tvDepositAmount = (TextView) findViewById(R.id.tvDepositAmount);
        tvInterestAmount = (EditText) findViewById(R.id.tvInterestAmount);
        monthList = (TextView) findViewById(R.id.tvMonths);
        tvPrincipal = (EditText) findViewById(R.id.tvPrincipal);
        quartersList = (TextView) findViewById(R.id.tvQuarters);
        tvSelection = (TextView) findViewById(R.id.tvSelection);
        semiMonthList = (TextView) findViewById(R.id.tvSemiMonth);
        weeksList = (TextView) findViewById(R.id.tvWeeks);
        tvPrincipal.setOnClickListener(this);
        tvInterestAmount.setOnClickListener(this);
        tvCompound.setOnClickListener(this);
        tvSelection.setOnClickListener(this);
        dailyList.setOnClickListener(this);
        monthList.setOnClickListener(this);
        quartersList.setOnClickListener(this);
        tvAnnually.setOnClickListener(this);
        weeksList.setOnClickListener(this);
        ivLeftHeader.setOnClickListener(this);
        ivRightHeader.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);
        semiMonthList.setOnClickListener(this);
    }

    /**
     * Read by the calculate branch of onClick and written when a list entry is tapped or the
     * fields are reset. The initializer runs at construction even though the field is declared
     * last, so it holds "Daily" before any click.
     */
    public String selectedFrequency = "Daily";
}
