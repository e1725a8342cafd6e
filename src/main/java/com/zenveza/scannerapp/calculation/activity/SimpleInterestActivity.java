/*
 * Computes simple interest from a principal, a yearly percentage rate and a time period whose unit
 * is picked from a list. The periodUnit string is set by the unit options. When calculate is
 * tapped, it decides how the period is converted to years. The result shows both the interest and
 * the principal plus interest. onClick dispatches on the tapped view. Taps on the inputs or on
 * reset hide the result and the unit list.
 */
package com.zenveza.scannerapp.calculation.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveza.scannerapp.R;

import java.util.Objects;

import base.BaseActivity;
import app.ads.StatusBarHelper;
import util.StringUtils;
import util.ViewUtils;

public final class SimpleInterestActivity extends BaseActivity implements View.OnClickListener {
    public Button calculateButton;
    public ImageView leftHeaderImage;
    public ConstraintLayout operatorListLayout;
    public TextView increaseAmountView;
    public TextView monthOption;
    public EditText principalInput;
    public EditText rateInput;
    public ImageView rightHeaderImage;
    public TextView dayOption;
    public TextView selectionView;
    public TextView quarterOption;
    public TextView weekOption;
    public TextView totalAmountView;
    public TextView yearOption;
    public EditText timePeriodInput;
    /**
     * Unit of the time period: "Day", "Weeks", "Months", "Quarters" or "Years". The calculate
     * switch matches these texts and treats any other text as days.
     */
    public String periodUnit;
    public ConstraintLayout resultLayout;


    public SimpleInterestActivity() {
        // Days are the starting unit, and they use the default branch of the conversion.
        periodUnit = "Day";
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.areEqual(v, calculateButton)) {
            // The calculation runs only when all three fields hold numbers. Otherwise the tap does
            // nothing.
            if (StringUtils.isNumber(principalInput) && StringUtils.isNumber(rateInput) && StringUtils.isNumber(timePeriodInput)) {
                ViewUtils.hide(operatorListLayout);
                // The rate field holds a percentage, so an entry of 50 becomes 0.5.
                double percent = StringUtils.toDouble(rateInput);
                double principal = StringUtils.toDouble(principalInput);
                double rate = percent / 100.0d;
                double years = StringUtils.toDouble(timePeriodInput);
                String unit = periodUnit;
                // A null unit throws NullPointerException here, before the string switch is
                // reached.
                Objects.requireNonNull(unit);
                // convert the time period to years
                switch (unit) {
                    case "Months":
                        years /= 12.0d;
                        break;
                    case "Quarters":
                        years /= 4.0d;
                        break;
                    case "Weeks":
                        years /= 52.0d;
                        break;
                    case "Years":
                        break;
                    // Day, and any text not matched above, divides by 365, a 365-day year.
                    default:
                        years /= 365.0d;
                        break;
                }
                // Interest is rate × years × principal. With the hints 1000, 50 and 7 in Years
                // this is 0.5 × 7 × 1000 = 3500, for a total of 4500. In Months, 7/12 of a year
                // gives about 291.67. String.valueOf prints the full double, with no rounding.
                double interest = (rate * years) * principal;
                ViewUtils.show(resultLayout);
                increaseAmountView.setText(String.valueOf(interest));
                totalAmountView.setText(String.valueOf(principal + interest));
                return;
            }
            return;
        } else if (!(ViewUtils.areEqual(v, principalInput)) && !(ViewUtils.areEqual(v, rateInput)) && !(ViewUtils.areEqual(v, timePeriodInput))) {
            if (ViewUtils.areEqual(v, rightHeaderImage)) {
                // Reset clears the fields, restores the sample hints and hides both panels, but
                // keeps the selected unit.
                Editable empty = Editable.Factory.getInstance().newEditable("");
                principalInput.setText(empty);
                rateInput.setText(empty);
                timePeriodInput.setText(empty);
                principalInput.setHint("1000");
                rateInput.setHint("50");
                timePeriodInput.setHint("7");
                ViewUtils.hide(resultLayout);
                ViewUtils.hide(operatorListLayout);
                return;
            } else if (ViewUtils.areEqual(v, leftHeaderImage)) {
                onBackPressed();
                return;
            } else if (ViewUtils.areEqual(v, selectionView)) {
                // The unit field opens the list. Each unit option below closes it, stores its unit
                // and shows the unit in the field.
                ViewUtils.show(operatorListLayout);
                return;
            } else if (ViewUtils.areEqual(v, dayOption)) {
                ViewUtils.hide(operatorListLayout);
                periodUnit = "Day";
                selectionView.setText(periodUnit);
                return;
            } else if (ViewUtils.areEqual(v, weekOption)) {
                ViewUtils.hide(operatorListLayout);
                periodUnit = "Weeks";
                selectionView.setText(periodUnit);
                return;
            } else if (ViewUtils.areEqual(v, monthOption)) {
                ViewUtils.hide(operatorListLayout);
                periodUnit = "Months";
                selectionView.setText(periodUnit);
                return;
            } else if (ViewUtils.areEqual(v, quarterOption)) {
                ViewUtils.hide(operatorListLayout);
                periodUnit = "Quarters";
                selectionView.setText(periodUnit);
                return;
            } else if (!ViewUtils.areEqual(v, yearOption)) {
                return;
            } else {
                ViewUtils.hide(operatorListLayout);
                periodUnit = "Years";
                selectionView.setText(periodUnit);
                return;
            }
        } else {
            // Tapping an input hides the previous result and the unit list until calculate runs
            // again.
            ViewUtils.hide(resultLayout);
            ViewUtils.hide(operatorListLayout);
            return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_interest);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        calculateButton = findViewById(R.id.btnCalculate);
        resultLayout = findViewById(R.id.clResult);
        leftHeaderImage = findViewById(R.id.ivLeftHeader);
        rightHeaderImage = findViewById(R.id.ivRightHeader);
        operatorListLayout = findViewById(R.id.operatorList);
        dayOption = findViewById(R.id.tvDays);
        increaseAmountView = findViewById(R.id.tvIncreaseAmount);
        monthOption = findViewById(R.id.tvMonths);
        principalInput = findViewById(R.id.tvPrincipal);
        quarterOption = findViewById(R.id.tvQuarters);
        rateInput = findViewById(R.id.tvRate);
        selectionView = findViewById(R.id.tvSelection);
        timePeriodInput = findViewById(R.id.tvTimePeriod);
        totalAmountView = findViewById(R.id.tvTotalAmount);
        weekOption = findViewById(R.id.tvWeeks);
        yearOption = findViewById(R.id.tvYears);
        principalInput.setOnClickListener(this);
        rateInput.setOnClickListener(this);
        selectionView.setOnClickListener(this);
        dayOption.setOnClickListener(this);
        monthOption.setOnClickListener(this);
        quarterOption.setOnClickListener(this);
        yearOption.setOnClickListener(this);
        weekOption.setOnClickListener(this);
        leftHeaderImage.setOnClickListener(this);
        rightHeaderImage.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
    }
}
