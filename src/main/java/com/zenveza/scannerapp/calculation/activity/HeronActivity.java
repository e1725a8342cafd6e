/*
 * Computes the area and perimeter of a triangle from three side lengths using Heron's formula.
 * onCreate inflates the layout, binds the views to fields and makes this activity the click
 * listener of the three side fields, the calculate button and both header icons. onClick then acts
 * on whichever of these was tapped. Calculate fills the two answer views and reveals the result
 * panel. Tapping a side field hides that panel, the right header clears the inputs, and the left
 * header goes back.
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

public final class HeronActivity extends BaseActivity implements View.OnClickListener {

    public EditText sideA;
    public EditText sideB;
    public TextView answer2;
    public EditText sideC;
    public TextView answer1;
    public Button calculateButton;
    public ImageView leftHeader;
    public ConstraintLayout resultLayout;
    public ImageView rightHeader;

    @Override
    public void onClick(View view) {

        if (ViewUtils.areEqual(view, calculateButton)) {

            // All three fields must pass StringUtils.isNumber before any value is read; if even
            // one fails, nothing is computed and only the toast appears.
            if (StringUtils.isNumber(sideA) && StringUtils.isNumber(sideB) && StringUtils.isNumber(sideC)) {

                double valueA = StringUtils.toDouble(sideA);
                double valueB = StringUtils.toDouble(sideB);
                double valueC = StringUtils.toDouble(sideC);
                // Heron's formula with the semi-perimeter p
                double p = (valueA + valueB + valueC) / 2.0;
                // Worked example: sides 3, 4 and 5 give p = 6 and 6 * 3 * 2 * 1 = 36, so the area
                // is 6.00.
                double area = Math.sqrt(p * (p - valueA) * (p - valueB) * (p - valueC));
                answer1.setText(String.format("%.2f", area));
                // Twice the semi-perimeter is the sum of the sides, so the same example shows
                // 12.00 here.
                answer2.setText(String.format("%.2f", 2.0d * p));
                ViewUtils.show(resultLayout);

            } else {
                Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
            }

        } else if (ViewUtils.areEqual(view, sideA) || ViewUtils.areEqual(view, sideB) || ViewUtils.areEqual(view, sideC)) {

            // Touching an input hides the previous result, so a shown result matches the values it
            // was computed from until calculate is pressed again.
            ViewUtils.hide(resultLayout);

        } else if (ViewUtils.areEqual(view, rightHeader)) {

            // Emptying the fields lets the hints set below show again.
            Editable editable = Editable.Factory.getInstance().newEditable("");
            sideA.setText(editable);
            sideB.setText(editable);
            sideC.setText(editable);
            sideA.setHint("Enter side a");
            sideB.setHint("Enter side b");
            sideC.setHint("Enter side c");
            ViewUtils.hide(resultLayout);

        } else if (ViewUtils.areEqual(view, leftHeader)) {

            onBackPressed();

        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_heron);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        // The views must be bound before the listeners are set below, because onClick compares the
        // tapped view against these fields.
        calculateButton = (Button) findViewById(R.id.btnCalculate);
        resultLayout = (ConstraintLayout) findViewById(R.id.constResult);
        leftHeader = (ImageView) findViewById(R.id.ivLeftHeader);
        rightHeader = (ImageView) findViewById(R.id.ivRightHeader);
        answer1 = (TextView) findViewById(R.id.tvAns1);
        answer2 = (TextView) findViewById(R.id.tvAns2);
        sideA = (EditText) findViewById(R.id.tvValueA);
        sideB = (EditText) findViewById(R.id.tvValueB);
        sideC = (EditText) findViewById(R.id.tvValueC);

        sideA.setOnClickListener(this);
        sideB.setOnClickListener(this);
        sideC.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        rightHeader.setOnClickListener(this);
        leftHeader.setOnClickListener(this);

        // Pick one of the native ad layouts at random
        int adType = new Random().nextInt(3)+1;
        if(adType==1) {
            AdManager.showNativeAd(this,  (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner");
        }else if(adType==2){
            AdManager.showNativeAd(this,  (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam");
        }else {
            AdManager.showNativeAd(this,  (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam_custom");
        }
    }


}
