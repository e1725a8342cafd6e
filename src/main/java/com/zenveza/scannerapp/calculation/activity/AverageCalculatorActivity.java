/*
 * Reads comma-separated numbers from a tap-only input field and shows their arithmetic mean.
 * Numbers enter only through NumberPadDialog: tapping the field replaces its whole text, and
 * tapping the add control appends one more item after a comma. onClick checks that the field is
 * not empty and calls calculateAverage, which parses the field, shows the mean in the result panel
 * and returns a colon-joined summary string. Replacing or clearing the input hides the result
 * panel; appending does not. onCreate binds the views, routes every click through onClick and
 * picks one of four native ad layouts at random.
 */
package com.zenveza.scannerapp.calculation.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenveza.scannerapp.LearnMaths.Adepter.NumberPadDialog;
import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.Random;

import base.BaseActivity;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import util.ViewUtils;

public final class AverageCalculatorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views found in onCreate; onClick tells which was tapped by comparing the clicked view
     * against each of them.
     */
    public Button btnCalculate;
    public ImageView ivLeftHeader, ivRemove, ivRightHeader;
    public TextView tvAdd, tvAns1, tvInput;
    public ConstraintLayout constResult;

    @Override
    public void onClick(View view) {
        if (ViewUtils.areEqual(view, btnCalculate)) {
            // Only emptiness is checked here. An item that is not a number, such as "." or the
            // empty item in ",5", makes Double.parseDouble throw inside calculateAverage, and the
            // same toast is shown.
            boolean hasInput = tvInput.getText().length() > 0;
            if (!hasInput) {
                Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                return;
            } else try {
                calculateAverage();
            } catch (NumberFormatException e) {
                Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
            }
        } else if (ViewUtils.areEqual(view, tvInput)) {
            NumberPadDialog.show(this, showCalcValue -> tvInput.setText(showCalcValue));
            ViewUtils.hide(constResult);
        } else if (ViewUtils.areEqual(view, tvAdd)) {
            // An empty field takes the pad value as is; otherwise a comma goes first, so "5" plus
            // a pad value of 7 gives "5,7".
            NumberPadDialog.show(this, showCalcValue -> tvInput.setText(tvInput.getText().length() > 0 ? tvInput.getText() + "," + showCalcValue : showCalcValue));
        } else if (ViewUtils.areEqual(view, ivRemove)) {
            if (tvInput.getText().length() > 0) {
                // wholeText spans the whole text, so the cut keeps zero characters and the field is
                // cleared. Only text made of commas alone (split gives zero items) reaches the
                // else branch and loses one character.
                if (((tvInput.getText().toString()).split(",")).length >= 1) {
                    String wholeText = tvInput.getText().subSequence(0, tvInput.getText().length()).toString();
                    tvInput.setText(tvInput.getText().subSequence(0, tvInput.getText().length() - wholeText.length()).toString());
                } else
                    tvInput.setText(tvInput.getText().subSequence(0, tvInput.getText().length() - 1).toString());
            }
        } else if (ViewUtils.areEqual(view, ivRightHeader)) {
            // Resets the field, shows an example list as the hint and hides any shown mean.
            tvInput.setText("");
            tvInput.setHint("105,205,302");
            ViewUtils.hide(constResult);
        } else if (ViewUtils.areEqual(view, ivLeftHeader)) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_average_calculator);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        btnCalculate = findViewById(R.id.btnCalculate);
        constResult = findViewById(R.id.constResult);

        ivLeftHeader = findViewById(R.id.ivLeftHeader);
        ivRemove = findViewById(R.id.ivRemove);
        ivRightHeader = findViewById(R.id.ivRightHeader);
        tvAdd = findViewById(R.id.tvAdd);
        tvAns1 = findViewById(R.id.tvAns1);
        tvInput = findViewById(R.id.tvInput);

        tvInput.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);
        ivRightHeader.setOnClickListener(this);
        ivLeftHeader.setOnClickListener(this);
        ivRemove.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvInput.setMovementMethod(new ScrollingMovementMethod());
        tvInput.setHorizontallyScrolling(true);


        // nextInt(4) returns 0..3, so nativeAdType is 1..4, and the value 4 goes to the final else
        // branch.
        int nativeAdType = new Random().nextInt(4) + 1;

        if (nativeAdType == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad");
        } else if (nativeAdType == 2) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_big");
        } else if (nativeAdType == 3) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_custom_big");
        } else {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner_dialog");
        }
    }

    // Shows the arithmetic mean and returns "mean:geometric growth rate:rate squared over mean".
    public String calculateAverage() {
        // Empty items in the middle or at the start make parseDouble throw, and onClick shows its
        // toast. Trailing empties are dropped by split, so "5,6," parses as two values.
        String[] items = tvInput.getText().toString().split(",");
        // A raw list holding the parsed Double values; the loops below read them back through
        // Number.
        ArrayList values = new ArrayList();
        int item = 0;
        // lastItem is the last index, so the loop parses indices 0..lastItem inclusive.
        int lastItem = items.length - 1;
        // With no items (text of commas alone), lastItem is -1 and no value is parsed, so values
        // stays empty.
        if (0 <= lastItem) {
            while (true) {
                int nextItem = item + 1;
                values.add(Double.parseDouble(items[item]));
                if (item == lastItem) {
                    break;
                }
                item = nextItem;
            }
        }
        // Each of the three loops below runs once per index from 0 to size-1, and the guard before
        // each one keeps it from reading index 0 of an empty list.
        double sum = 0.0;
        ArrayList growthFactors = new ArrayList();
        int valuesToSum = values.size();
        if (0 < valuesToSum) {
            int index = 0;
            while (true) {
                int next = index + 1;
                sum += ((Number) values.get(index)).doubleValue();
                if (next >= valuesToSum) {
                    break;
                }
                index = next;
            }
        }
        int valuesToConvert = values.size();
        if (0 < valuesToConvert) {
            int index = 0;
            while (true) {
                int next = index + 1;
                // Each value is read as a percentage and turned into a growth factor: 10 becomes
                // 1.1, -5 becomes 0.95.
                growthFactors.add(Double.valueOf((((Number) values.get(index)).doubleValue() / 100.0d) + 1.0d));
                if (next >= valuesToConvert) {
                    break;
                }
                index = next;
            }
        }
        int factorsToMultiply = growthFactors.size();
        double product = 1.0d;
        if (0 < factorsToMultiply) {
            int index = 0;
            while (true) {
                int next = index + 1;
                product *= ((Number) growthFactors.get(index)).doubleValue();
                if (next >= factorsToMultiply) {
                    break;
                }
                index = next;
            }
        }
        // With an empty values list this is 0/0, so mean is NaN and "NaN" is shown.
        double mean = sum / values.size();
        // The rate is the geometric mean of the factors turned back into a percentage. For
        // "10,20": product 1.1×1.2 = 1.32, its square root is about 1.1489, so the rate is about
        // 14.89.
        double rate = (Math.pow(product, 1.0d / values.size()) - 1.0d) * 100.0d;
        ViewUtils.show(constResult);
        // String.format uses the default locale, so the decimal separator can be a comma; the mean
        // for "10,20" shows as 15.00.
        tvAns1.setText(String.format("%.2f", mean));
        // For "10,20" this returns about "15.0:14.891:14.78", where the third part is the rate
        // squared (about 221.75) divided by the mean.
        return mean + ":" + rate + ":" + Math.pow(rate, 2.0d) / mean;
    }


}
