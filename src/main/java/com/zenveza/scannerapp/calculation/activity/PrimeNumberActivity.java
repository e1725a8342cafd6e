/*
 * Serves two tools from one screen, chosen by the "From_Where" intent extra compared with string
 * resources. For the prime checker, calculate accepts whole numbers below 1,000,000, shows whether
 * the number is prime and shows the next prime above it. For the square root calculator, onCreate
 * relabels the screen and calculate shows Math.sqrt of the input in the first answer while hiding
 * discountLayout. If the input fails StringUtils.isNumber, calculate shows nothing. The input
 * field, the right header and the left header hide the result, reset the input or go back.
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

import util.StringUtils;
import base.BaseActivity;
import util.ViewUtils;

public final class PrimeNumberActivity extends BaseActivity implements View.OnClickListener {
    public Button calculateButton;
    public ConstraintLayout discountLayout;
    public TextView answer2;
    public TextView answer1;
    public TextView headerText;
    public TextView resultFirst;
    public TextView label;
    public EditText input;
    public ConstraintLayout resultLayout;
    public ImageView rightHeader;
    public ImageView leftHeader;
    /**
     * Read once in onCreate and compared in both onCreate and onClick to decide which tool the
     * screen acts as.
     */
    public String source;

    @Override
    public void onClick(View view) {
        if (ViewUtils.areEqual(view, calculateButton)) {
            if (StringUtils.isNumber(input)) {

                if (ViewUtils.areEqual(source, getString(R.string.prime_checker))) {
                    // The upper bound is checked before the value is cast to int and used in the
                    // trial-division loops.
                    if (StringUtils.toDouble(input) >= 1000000.0d) {
                        Toast.makeText(getApplicationContext(), "Number should be smaller 1,000,000", Toast.LENGTH_SHORT).show();
                    } else {
                        double number = StringUtils.toDouble(input);
                        // A remainder of zero modulo 1 means there is no fractional part, so 7.5
                        // leads to the toast while 7.0 continues.
                        boolean isWhole = number % 1.0d == 0.0d;

                        if (isWhole) {
                            ViewUtils.show(resultLayout);
                            // The value is whole here, so the cast drops no fraction.
                            int whole = (int) number;

                            // Trial division; 2 is the smallest prime
                            boolean isPrime = 2 <= whole;
                            if (2 < whole) {
                                // Every divisor from 2 up to whole - 1 is tried, and the first one
                                // found ends the search.
                                for (int i = 2; i < whole; i++) {
                                    if (whole % i == 0) {
                                        isPrime = false;
                                        break;
                                    }
                                }
                            }
                            answer1.setText(isPrime ? "Yes" : "No");

                            // Next prime after the entered number
                            int candidate = whole;
                            boolean candidateIsPrime;
                            // candidate is incremented before its first test, so the result is
                            // always greater than the input, even when the input is prime.
                            // Example: 15 gives "No" (divisible by 3), then 16 is rejected and 17
                            // is shown.
                            do {
                                candidate++;
                                // A candidate below 2 is rejected, so an input of 0 steps past 1
                                // and shows 2.
                                candidateIsPrime = 2 <= candidate;
                                if (2 < candidate) {
                                    for (int i = 2; i < candidate; i++) {
                                        if (candidate % i == 0) {
                                            candidateIsPrime = false;
                                            break;
                                        }
                                    }
                                }
                            } while (!candidateIsPrime);
                            // The loop ends only on a prime, so this is the smallest prime
                            // strictly above the input.
                            answer2.setText(String.valueOf(candidate));
                        } else {
                            Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (ViewUtils.areEqual(source, getString(R.string.square_root_calculator))) {
                    double number = StringUtils.toDouble(input);
                    ViewUtils.show(resultLayout);
                    // The result header is renamed and discountLayout hidden, so only the first
                    // answer shows; the second answer field is left alone.
                    ViewUtils.hide(discountLayout);
                    resultFirst.setText("Square root");
                    // String.valueOf on the double keeps its decimal form, so an input of 16 shows
                    // "4.0".
                    answer1.setText(String.valueOf(Math.sqrt(number)));
                }
            }
        } else if (ViewUtils.areEqual(view, input)) {
            // Touching the input hides the previous result until calculate is pressed again.
            ViewUtils.hide(resultLayout);
        } else if (ViewUtils.areEqual(view, rightHeader)) {
            Editable editable = Editable.Factory.getInstance().newEditable("");
            input.setText(editable);
            // The hint is reset because the emptied field shows it in place of a value.
            input.setHint("15");
            ViewUtils.hide(resultLayout);
        } else if (ViewUtils.areEqual(view, leftHeader)) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_prime_number);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        // The extra is read before any view setup because the check below uses it to relabel the
        // screen.
        source = getIntent().getStringExtra("From_Where");

        calculateButton = findViewById(R.id.btnCalculate);
        discountLayout = findViewById(R.id.constDiscount);
        resultLayout = findViewById(R.id.constResult);
        leftHeader = findViewById(R.id.ivLeftHeader);
        rightHeader = findViewById(R.id.ivRightHeader);
        label = findViewById(R.id.tv1);
        answer1 = findViewById(R.id.tvAns1);
        answer2 = findViewById(R.id.tvAns2);
        headerText = findViewById(R.id.tvHeaderText);
        resultFirst = findViewById(R.id.tvResultFirst);
        input = findViewById(R.id.tvValueA);


        // Only the square root tool changes the label and header; the prime checker keeps the
        // layout's own text.
        if (ViewUtils.areEqual(source, getString(R.string.square_root_calculator))) {
            label.setText("Enter Value");
            headerText.setText(getString(R.string.square_root_calculator));
        }

        input.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        rightHeader.setOnClickListener(this);
        leftHeader.setOnClickListener(this);

        // Pick one of the native ad layouts at random
        int adType = new Random().nextInt(4)+1;
        if(adType==1) {
            AdManager.showNativeAd(this,  (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad");
        }else if(adType==2){
            AdManager.showNativeAd(this,  (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_big");
        }else if(adType==3){
            AdManager.showNativeAd(this,  (LinearLayout) findViewById(R.id.lv_nativeads), "native_custom_big");
        }else {
            AdManager.showNativeAd(this,  (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner_dialog");
        }
    }
}
