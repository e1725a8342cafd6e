/*
 * Turns a decimal typed by the user into a fraction string for display. onCreate inflates the
 * layout, binds the views, registers the activity as click listener for the input, the calculate
 * button and both header images, and loads one of four native ad layouts picked at random. onClick
 * then routes each tap. Calculate validates the input and passes a non-whole value to toFraction,
 * whose result fills the result panel. The right header image resets the screen and the left one
 * navigates back.
 */
package com.zenveza.scannerapp.calculation.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdManager;
import app.ads.StatusBarHelper;

import com.zenveza.scannerapp.R;

import java.util.Random;

import base.BaseActivity;
import util.ViewUtils;
import util.StringUtils;

public final class DecimalToFractionActivity extends BaseActivity implements View.OnClickListener {
    public Button calculateButton;
    public ConstraintLayout resultLayout;
    public ImageView leftHeaderImage;
    public ImageView rightHeaderImage;
    public TextView resultText;
    public EditText valueInput;

    @Override
    public void onClick(View view) {
        if (ViewUtils.areEqual(view, calculateButton)) {
            if (!StringUtils.isNumber(valueInput)) {
                Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();

            } else {
                double value = StringUtils.toDouble(valueInput);
                // A remainder of 0 under % 1 marks a whole number, which gets the same error toast
                // as non-numeric text, so only values with a fractional part reach toFraction.
                boolean isWhole = (value % 1 == 0);
                if (!isWhole) {
                    ViewUtils.show(resultLayout);
                    resultText.setText(toFraction(value));
                } else {
                    Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (ViewUtils.areEqual(view, valueInput)) {
            // Tapping the input field needs no action here
        } else if (ViewUtils.areEqual(view, rightHeaderImage)) {

            // Clearing the input, restoring the sample hint and hiding the result panel returns
            // the screen to its initial state.
            valueInput.setText(Editable.Factory.getInstance().newEditable(""));
            valueInput.setHint("5.2");
            ViewUtils.hide(resultLayout);
        } else if (ViewUtils.areEqual(view, leftHeaderImage)) {
            onBackPressed();
        }

    }

    // Approximates the decimal with continued-fraction convergents until within a relative error of 1e-6
    public final String toFraction(double decimalNumber) {
        // Negative input is converted through its absolute value with "-" prepended, so the loop
        // below only sees non-negative numbers.
        if (decimalNumber < 0) {
            return StringUtils.builder("-").append(toFraction(-decimalNumber)).toString();
        }

        // The four seeds act as the two convergents before the first one (numerators 0 and 1,
        // denominators 1 and 0), which makes the first pass yield floor(x)/1.
        double remain = decimalNumber;
        double prevNum = 0;
        double den = 0;
        double num = 1;
        double prevDen = 1;

        while (true) {
            double intpart = Math.floor(remain);
            // Each pass applies the same recurrence to numerator and denominator: next = a * last
            // + the one before it, where a is the integer part of the current remainder.
            double nextNum = intpart * num + prevNum;
            double nextDen = intpart * den + prevDen;

            remain = 1.0 / (remain - intpart);

            if (!(Math.abs(decimalNumber - nextNum / nextDen) > decimalNumber * 0.000001)) {
                // Both parts are doubles, so the text keeps ".0": 0.75 passes through 0/1 and 1/1,
                // then reaches 3/4 and is returned as "3.0/4.0".
                return nextNum + "/" + nextDen;
            }

            prevDen = den;
            den = nextDen;
            prevNum = num;
            num = nextNum;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_decimal_to_fraction);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        calculateButton = findViewById(R.id.btnCalculate);
        resultLayout = findViewById(R.id.constResult);
        leftHeaderImage = findViewById(R.id.ivLeftHeader);
        rightHeaderImage = findViewById(R.id.ivRightHeader);
        resultText = findViewById(R.id.tvAns1);
        valueInput = findViewById(R.id.tvValueA);
        valueInput.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        rightHeaderImage.setOnClickListener(this);
        leftHeaderImage.setOnClickListener(this);
        // nextInt(4) + 1 gives 1 to 4, and the default case takes 4, so each of the four native ad
        // keys can be picked.
        int randomNumber = new Random().nextInt(4) + 1;
        switch (randomNumber) {
            case 1:
                AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad");
                break;
            case 2:
                AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_big");
                break;
            case 3:
                AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_custom_big");
                break;
            default:
                AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner_dialog");
                break;
        }

    }


}
