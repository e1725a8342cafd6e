/*
 * Reduces a fraction entered as two integer fields to lowest terms and shows it beside its decimal
 * value. onCreate inflates the two-field layout also used by GcfLcfActivity, labels it numerator
 * and denominator, binds the views, registers this activity for clicks and loads one of three
 * native ads at random. On a calculate tap, onClick validates the input, divides both numbers by
 * their greatest common divisor from gcd, and writes the reduced fraction and a two-place decimal.
 * Taps on either input hide the result. The header images reset the screen or go back.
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

public final class FractionSimplifierActivity extends BaseActivity implements View.OnClickListener {
    public Button calculateButton;
    public ConstraintLayout resultLayout;
    public ImageView leftHeaderImage;
    public ImageView rightHeaderImage;
    public TextView label1;
    public TextView label2;
    public TextView answer1;
    public TextView answer2;
    public TextView headerText;
    public TextView resultFirst;
    public TextView resultSecond;
    public EditText valueA;
    public EditText valueB;

    @Override
    public void onClick(View view) {
        if (view == calculateButton) {
            // Either field empty rejects the calculation. Text containing a decimal point is
            // rejected by the final else, since only whole numbers are parsed.
            if (this.valueA.getText().length() == 0 || this.valueB.getText().length() == 0) {
                Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                return;
            } else if (!this.valueA.getText().toString().contains(".") && !this.valueB.getText().toString().contains(".")) {
                int denominator;
                int numerator;
                try {
                    numerator = Integer.parseInt(this.valueA.getText().toString());
                    denominator = Integer.parseInt(this.valueB.getText().toString());
                    // This starts Euclid's algorithm one step in and gives the same divisor as
                    // gcd(numerator, denominator): 10 and 4 go to gcd(4, 2), then gcd(2, 0), which
                    // returns 2.
                    int gcd = denominator == 0 ? numerator : gcd(denominator, numerator % denominator);
                    // With a divisor of 2, 10/4 becomes 5/2 and the decimal line shows 2.50. If
                    // both inputs are 0 the divisor is 0, and this integer division throws into
                    // the catch below.
                    int n = numerator / gcd;
                    int d = denominator / gcd;
                    // Joining with ":" and splitting again gives back the same two numbers, so
                    // split[0] and split[1] equal n and d.
                    String frac = n + ":" + d;
                    String[] split = frac.split(":"); // Split the reduced fraction into numerator and denominator

                    ViewUtils.show(this.resultLayout);
                    this.resultFirst.setText("Fraction");
                    this.resultSecond.setText("Decimal");
                    this.answer1.setText(split[0] + "/" + split[1]);
                    // The decimal uses the unreduced numerator and denominator, which give the
                    // same quotient. %.2f rounds to two places in the default locale's number
                    // format.
                    this.answer2.setText(String.format("%.2f", (double) numerator / denominator));
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        // A tap on either input hides the result so it is not mistaken for the answer to the
        // edited values.
        if (view == valueA || view == valueB) {
            ViewUtils.hide(resultLayout);
            return;
        }

        if (view == rightHeaderImage) {
            Editable editable = Editable.Factory.getInstance().newEditable("");
            valueA.setText(editable);
            valueB.setText(editable);
            valueA.setHint("10");
            valueB.setHint("5");
            ViewUtils.hide(resultLayout);
        } else if (view == leftHeaderImage) {
            onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gcf_lcf);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        calculateButton = (Button) findViewById(R.id.btnCalculate);
        resultLayout = (ConstraintLayout) findViewById(R.id.constResult);
        leftHeaderImage = (ImageView) findViewById(R.id.ivLeftHeader);
        rightHeaderImage = (ImageView) findViewById(R.id.ivRightHeader);
        label1 = (TextView) findViewById(R.id.tv1);
        label2 = (TextView) findViewById(R.id.tv2);
        answer1 = (TextView) findViewById(R.id.tvAns1);
        answer2 = (TextView) findViewById(R.id.tvAns2);
        headerText = (TextView) findViewById(R.id.tvHeaderText);
        resultFirst = (TextView) findViewById(R.id.tvResultFirst);
        resultSecond = (TextView) findViewById(R.id.tvResultSecond);
        valueA = (EditText) findViewById(R.id.tvValueA);
        valueB = (EditText) findViewById(R.id.tvValueB);
        label1.setText("Numerator");
        label2.setText("Denominator");
        headerText.setText("Fraction Simplifier");
        valueA.setOnClickListener(this);
        valueB.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        rightHeaderImage.setOnClickListener(this);
        leftHeaderImage.setOnClickListener(this);
        // nextInt(3) + 1 yields 1 to 3, and the final else takes 3.
        int randomNumber = new Random().nextInt(3) + 1;
        if (randomNumber == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner");
        } else if (randomNumber == 2) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam");
        } else {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam_custom");
        }

    }

    /**
     * Recursive Euclid: each call replaces the pair with (second, first % second) until second is
     * 0, so gcd(12, 18) goes through (18, 12), (12, 6) and (6, 0), and returns 6.
     */
    public final int gcd(int first, int second) {
        if (second == 0) {
            return first;
        }
        return gcd(second, first % second);
    }

}
