/*
 * Computes the exact factorial of a whole number below 150 and shows it as decimal digits.
 * onCreate inflates the layout, relabels it for factorials, binds the views, registers click
 * handling and loads a randomly chosen native ad. On a calculate tap, onClick rejects text that is
 * not a number or is 150 or more, and refuses empty or decimal-point text. It then multiplies
 * BigInteger factors, so the product never overflows. Tapping the input hides the old result, the
 * right header image resets the screen and the left one navigates back.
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

import java.math.BigInteger;
import java.util.Random;

import base.BaseActivity;
import util.ViewUtils;
import util.StringUtils;

public final class FactorialActivity extends BaseActivity implements View.OnClickListener {
    public Button calculateButton;
    public ConstraintLayout discountLayout;
    public ConstraintLayout resultLayout;
    public ImageView leftHeaderImage;
    public ImageView rightHeaderImage;
    public TextView label1;
    public TextView resultText;
    public TextView headerText;
    public TextView resultFirst;
    public EditText valueInput;

    @Override
    public void onClick(View view) {
        if (ViewUtils.areEqual(view, calculateButton)) {
            if (!StringUtils.isNumber(valueInput) || StringUtils.toDouble(valueInput) >= 150) {
                Toast.makeText(getApplicationContext(), "Number should be smaller then 150", Toast.LENGTH_SHORT).show();
            } else {
                if (valueInput.getText().length() != 0) {
                    // Text with a decimal point is refused. Everything else is a whole number
                    // below 150 by now and goes to Integer.parseInt.
                    if (!valueInput.getText().toString().contains(".")) {
                        int number = Integer.parseInt(valueInput.getText().toString());
                        ViewUtils.show(resultLayout);
                        // The discount panel is part of this layout and is hidden whenever a
                        // factorial result is shown.
                        ViewUtils.hide(discountLayout);
                        resultFirst.setText("Factorial");
                        // BigInteger holds the product because 21! already exceeds the long range,
                        // and 149! runs to more than 200 digits.
                        BigInteger answer = BigInteger.ONE;
                        int factor = 1;
                        int lastFactor = number;
                        // A number below 1 skips the loop, so the answer stays 1, which is the
                        // value shown for 0.
                        if (factor <= lastFactor) {
                            while (true) {
                                // The loop breaks on factor == lastFactor before the next factor
                                // is stored, so factors 1 through number are all included.
                                // Example: 5 gives 1*1*2*3*4*5 = 120.
                                int nextFactor = factor + 1;
                                answer = answer.multiply(BigInteger.valueOf(factor));
                                if (factor == lastFactor) {
                                    break;
                                }
                                factor = nextFactor;
                            }
                        }

                        resultText.setText(answer.toString());
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (ViewUtils.areEqual(view, valueInput)) {
            // Tapping the input hides the previous result so it is not read as the answer for the
            // text being edited.
            ViewUtils.hide(resultLayout);
        } else if (ViewUtils.areEqual(view, rightHeaderImage)) {
            // Clearing the text, restoring the hint "15" and hiding the result returns the screen
            // to its starting state.
            valueInput.setText(Editable.Factory.getInstance().newEditable(""));
            valueInput.setHint("15");
            ViewUtils.hide(resultLayout);
        } else if (ViewUtils.areEqual(view, leftHeaderImage)) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The inflated layout is given its factorial wording in code: the field label and header
        // text are set further down in this method.
        setContentView(R.layout.activity_prime_number);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        calculateButton = (Button) findViewById(R.id.btnCalculate);
        discountLayout = (ConstraintLayout) findViewById(R.id.constDiscount);
        resultLayout = (ConstraintLayout) findViewById(R.id.constResult);
        leftHeaderImage = (ImageView) findViewById(R.id.ivLeftHeader);
        rightHeaderImage = (ImageView) findViewById(R.id.ivRightHeader);
        label1 = (TextView) findViewById(R.id.tv1);
        resultText = (TextView) findViewById(R.id.tvAns1);
        headerText = (TextView) findViewById(R.id.tvHeaderText);
        resultFirst = (TextView) findViewById(R.id.tvResultFirst);
        valueInput = (EditText) findViewById(R.id.tvValueA);
        label1.setText("Number");
        headerText.setText(getResources().getString(R.string.factorial_c));
        valueInput.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        rightHeaderImage.setOnClickListener(this);
        leftHeaderImage.setOnClickListener(this);
        // nextInt(4) + 1 yields 1 to 4, and the default case takes 4, so each of the four native
        // ad keys can be chosen.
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
