/*
 * Serves two calculators on one screen, chosen by the "From_Where" intent extra read in onCreate:
 * a fraction calculator that combines A/B and C/D with one of four operators, and a proportion
 * solver that finds a fourth value from three. onCreate binds the views, sets the header, hints
 * and starting operator for the mode, and routes taps to onClick. onClick dispatches on the tapped
 * view. The option lists write the shared operator field, calculate reads it together with
 * fromWhere, and the header icons reset the inputs or go back. Any other value of the extra leaves
 * operator unset, and calculate then does nothing.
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

import com.zenveza.scannerapp.R;

import java.util.Random;

import base.BaseActivity;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import util.StringUtils;
import util.ViewUtils;

public final class ProportionalActivity extends BaseActivity implements View.OnClickListener {
    public TextView answerView;
    public Button calculateButton;
    public TextView divisionOption;
    public EditText inputA;
    public EditText inputB;
    public EditText inputC;
    public EditText inputD;
    public ImageView leftHeaderImage;
    public TextView minusOption;
    public TextView headerText;
    public TextView multiplyOption;
    public ConstraintLayout operatorListLayout;
    /**
     * Selected operation. In fraction mode it is "+", "-", "*" or "/". In ratio mode it is the
     * text of the directly or indirectly proportional string resource. It stays null when
     * fromWhere matches neither mode.
     */
    public String operator;
    /**
     * Mode key from the launching intent. It is compared with the fraction_calculator and
     * proportional_ratio strings, so the caller must pass one of those exact texts.
     */
    public String fromWhere;
    public TextView operationSign;

    public TextView option1View;
    public TextView option2View;
    public TextView optionView;
    public ConstraintLayout optionListLayout;

    public ImageView geometryTypeImage;
    public ImageView rightHeaderImage;
    public TextView plusOption;
    public ConstraintLayout resultLayout;

    @Override
    public void onClick(View v) {
        if (ViewUtils.areEqual(v, calculateButton)) {
            // Ratio mode is handled by the later branches. Here only fraction mode computes, and
            // any other mode returns below without output.
            if (!ViewUtils.areEqual(this.fromWhere, getString(R.string.proportional_ratio))) {
                if (ViewUtils.areEqual(fromWhere, getString(R.string.fraction_calculator))) {
                    // A blank field or one with no number stops here with a toast, so parsing runs
                    // only once every field in use holds a number.
                    if (!StringUtils.isNumber(inputA) || !StringUtils.isNumber(inputB) || !StringUtils.isNumber(inputC) || !StringUtils.isNumber(inputD)) {
                        Toast.makeText(getApplicationContext(), "Please enter valid data", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Each fraction is divided out as a double. With the hints 10, 30, 20 and 40
                    // the fractions are 0.333... and 0.5, giving 0.83 for +, -0.17 for -, 0.17 for
                    // * and 0.67 for /. A zero denominator gives Infinity or NaN, which %.2f
                    // prints as text rather than throwing.
                    double A = StringUtils.toDouble(inputA);
                    double B = StringUtils.toDouble(inputB);
                    double C = StringUtils.toDouble(inputC);
                    double D = StringUtils.toDouble(inputD);
                    if (operator.equals("-")) {
                        ViewUtils.show(resultLayout);
                        answerView.setText(String.format("%.2f", A / B - C / D));
                        return;
                    } else if (operator.equals("+")) {
                        ViewUtils.show(resultLayout);
                        answerView.setText(String.format("%.2f", (A / B) + (C / D)));
                        return;
                    } else if (operator.equals("*")) {
                        ViewUtils.show(resultLayout);
                        answerView.setText(String.format("%.2f", (A / B) * (C / D)));
                        return;
                    }
                    // Any operator other than the three above, "/" included, falls through to
                    // dividing the first fraction by the second.
                    double quotient = (A / B) / (C / D);
                    ViewUtils.show(resultLayout);
                    answerView.setText(String.format("%.2f", quotient));
                    return;
                }
                return;
            } else if (!StringUtils.isNumber(inputA) || !StringUtils.isNumber(inputB) || !StringUtils.isNumber(inputC)) {
                Toast.makeText(getApplicationContext(), "Please enter valid data", Toast.LENGTH_SHORT).show();
                return;
            } else {
                double ans;
                double x = StringUtils.toDouble(inputA);
                double y1 = StringUtils.toDouble(inputB);
                double y2 = StringUtils.toDouble(inputC);
                // Indirect proportion keeps x*y1 constant, so the answer is x*y1/y2. Direct
                // proportion keeps the ratio, so the answer is y2*y1/x. With the hints 10, 30 and
                // 20, indirect gives 15.00 and direct gives 60.00. A zero divisor prints Infinity
                // or NaN.
                if (ViewUtils.areEqual(operator, getResources().getString(R.string.indirectly_proportional))) {
                    ans = (x * y1) / y2;
                } else {
                    ans = (y2 * y1) / x;
                }
                ViewUtils.show(resultLayout);
                answerView.setText(String.format("%.2f", ans));
                return;
            }
        } else if (ViewUtils.areEqual(v, inputA)) {
            // Tapping an input field hides the previous answer until calculate runs again.
            ViewUtils.hide(resultLayout);
            return;
        } else if (ViewUtils.areEqual(v, inputB)) {
            ViewUtils.hide(resultLayout);
            return;
        } else if (ViewUtils.areEqual(v, inputC)) {
            ViewUtils.hide(resultLayout);
            return;
        } else if (ViewUtils.areEqual(v, inputD)) {
            ViewUtils.hide(resultLayout);
            return;
        } else if (ViewUtils.areEqual(v, rightHeaderImage)) {
            // Reset clears the entries and restores the sample hints. It touches inputD only in
            // fraction mode, where that field is in use, and it leaves the operator choice
            // unchanged.
            Editable empty = Editable.Factory.getInstance().newEditable("");
            inputA.setText(empty);
            inputB.setText(empty);
            inputC.setText(empty);
            inputA.setHint("10");
            inputB.setHint("30");
            inputC.setHint("20");
            if (ViewUtils.areEqual(fromWhere, getString(R.string.fraction_calculator))) {
                inputD.setHint("40");
                inputD.setText(empty);
            }
            ViewUtils.hide(resultLayout);
            return;
        } else if (ViewUtils.areEqual(v, leftHeaderImage)) {
            onBackPressed();
            return;
        } else if (ViewUtils.areEqual(v, optionView)) {
            // The option field opens the list that suits the mode: proportion kinds in ratio mode,
            // arithmetic operators in fraction mode.
            if (ViewUtils.areEqual(fromWhere, getString(R.string.proportional_ratio))) {
                ViewUtils.show(optionListLayout);
                return;
            } else if (ViewUtils.areEqual(fromWhere, getString(R.string.fraction_calculator))) {
                ViewUtils.show(operatorListLayout);
                return;
            } else {
                return;
            }
        } else if (ViewUtils.areEqual(v, option2View)) {
            // The resource text itself is stored, and the calculate branch compares operator
            // against that same resource.
            ViewUtils.hide(optionListLayout);
            operator = getResources().getString(R.string.indirectly_proportional);
            optionView.setText(operator);
            return;
        } else if (ViewUtils.areEqual(v, option1View)) {
            ViewUtils.hide(optionListLayout);
            operator = getResources().getString(R.string.directly_proportional);
            optionView.setText(operator);
        } else if (ViewUtils.areEqual(v, plusOption)) {
            // Each operator pick hides the list, stores the symbol the calculate branch tests, and
            // shows that symbol in the option field.
            ViewUtils.hide(operatorListLayout);
            operator = "+";
            optionView.setText("Addition (+)");
            optionView.setText(operator);
            return;
        } else if (ViewUtils.areEqual(v, minusOption)) {
            ViewUtils.hide(operatorListLayout);
            operator = "-";
            optionView.setText("Subtraction (-)");
            optionView.setText(operator);
            return;
        } else if (ViewUtils.areEqual(v, multiplyOption)) {
            ViewUtils.hide(operatorListLayout);
            operator = "*";
            optionView.setText("Multiplication (*)");
            optionView.setText(operator);
            return;
        } else if (!ViewUtils.areEqual(v, divisionOption)) {
            return;
        } else {
            ViewUtils.hide(operatorListLayout);
            operator = "/";
            optionView.setText("Division (/)");
            optionView.setText(operator);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_proportional);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        plusOption = findViewById(R.id.tvPlus);
        calculateButton = findViewById(R.id.btnCalculate);
        resultLayout = findViewById(R.id.constResult);
        geometryTypeImage = findViewById(R.id.ivGeometryType);
        leftHeaderImage = findViewById(R.id.ivLeftHeader);
        rightHeaderImage = findViewById(R.id.ivRightHeader);
        operatorListLayout = findViewById(R.id.operatorList);
        optionListLayout = findViewById(R.id.optionList);
        inputA = findViewById(R.id.tvA);
        answerView = findViewById(R.id.tvAns);
        inputB = findViewById(R.id.tvB);
        inputC = findViewById(R.id.tvC);
        inputD = findViewById(R.id.tvD);
        divisionOption = findViewById(R.id.tvDivision);
        headerText = findViewById(R.id.tvHeaderText);
        minusOption = findViewById(R.id.tvMinus);
        multiplyOption = findViewById(R.id.tvMulti);
        operationSign = findViewById(R.id.tvOperationSign);
        optionView = findViewById(R.id.tvOption);
        option1View = findViewById(R.id.tvOption1);
        option2View = findViewById(R.id.tvOption2);
        fromWhere = getIntent().getStringExtra("From_Where");
        // Fraction mode starts with addition selected, and it clears inputD, gives it a hint and
        // listens for taps on it.
        if (ViewUtils.areEqual(fromWhere, getString(R.string.fraction_calculator))) {
            optionView.setText("Addition (+)");
            operationSign.setText("+");
            Editable empty = Editable.Factory.getInstance().newEditable("");
            inputD.setText(empty);
            inputD.setHint("40");
            inputD.setClickable(true);
            operator = "+";
            headerText.setText(getString(R.string.fraction_calculator));
            geometryTypeImage.setImageResource(R.drawable.fraction_calculator);
            inputD.setOnClickListener(this);
        } else if (ViewUtils.areEqual(fromWhere, getString(R.string.proportional_ratio))) {
            inputD.setClickable(false);
            inputD.setFocusable(false);
            headerText.setText(getString(R.string.proportional_ratio));
            operator = getResources().getString(R.string.directly_proportional);
        }
        inputA.setOnClickListener(this);
        inputB.setOnClickListener(this);
        inputC.setOnClickListener(this);
        optionView.setOnClickListener(this);
        option1View.setOnClickListener(this);
        option2View.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        leftHeaderImage.setOnClickListener(this);
        rightHeaderImage.setOnClickListener(this);
        plusOption.setOnClickListener(this);
        minusOption.setOnClickListener(this);
        multiplyOption.setOnClickListener(this);
        divisionOption.setOnClickListener(this);
        // pick one of three native ad layouts at random
        int adType = new Random().nextInt(3) + 1;
        // nextInt(3) + 1 is 1, 2 or 3 with equal chance. Any value other than 1 or 2 takes the
        // last layout key, and all three fill the same container.
        if (adType == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner");
        } else if (adType == 2) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam");
        } else {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam_custom");
        }
    }
}
