/*
 * Runs a single-screen calculator that, depending on the "From_Where" intent extra, evaluates
 * either trigonometric functions (sin, cos, tan and their inverses, in degrees or radians) or
 * logarithms in base 10, e or 2. onCreate binds every view, sets which selector labels are
 * visible, registers the activity as the one click listener for all of them and places one of
 * three native ads. onClick then works as a small state machine. Picker labels open or close the
 * function, unit and log lists, and list items write selectedFunction or selectedUnit. The
 * Calculate button reads both fields and shows a two-decimal result in the result panel.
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

import java.util.Objects;
import java.util.Random;

import base.BaseActivity;
import com.zenveza.scannerapp.R;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import util.StringUtils;
import util.ViewUtils;

/**
 * One onClick serves every registered view by comparing the clicked view with each field in turn,
 * so a new clickable view needs both a binding in onCreate and a branch there.
 */
public final class TrigonometryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Current function and unit start as sin and degree. List taps, onCreate and the reset icon
     * overwrite them, and only Calculate reads them. The unit is matched only against "rad", so
     * any other value means degrees.
     */
    public String selectedFunction = "sin";
    public String selectedUnit = "degree";
    public TextView arcCosText;
    public TextView arcTanText;
    public TextView arcsinText;
    public TextView cosText;
    public TextView degreeText;
    public TextView log10Text;
    public TextView log2Text;
    public TextView logSelectionText;
    public TextView logeText;
    public TextView sinText;
    public TextView tanText;
    /**
     * Popup list of Log(10), Log(2) and Log(e), opened from logSelectionText.
     */
    public ConstraintLayout logListLayout;
    public Button calculateButton;
    public EditText numberInput;
    public TextView radianText;

    public TextView headerText;
    public ImageView leftHeaderImage;
    public ImageView rightHeaderImage;
    public ImageView geometryTypeImage;

    /**
     * Holds the degree and radian choices; selectionText opens it and either choice closes it.
     */
    public ConstraintLayout operatorListLayout;
    /**
     * Holds the six trigonometric choices; selectOptionText opens it and any of them closes it.
     */
    public ConstraintLayout optionLayout;
    public ConstraintLayout resultLayout;
    
    public TextView resultLabelText;
    public TextView resultText;
    
    public TextView selectOptionText;
    public TextView selectionText;

    @Override
    public void onClick(View view) {
        boolean isCalculate = ViewUtils.areEqual(view, this.calculateButton);
        // These defaults are what the log10Text and tanText taps store, since their branches below
        // assign nothing.
        String logName = "Log(10)";
        String functionName = "tan";
        if (isCalculate) {
            // Input that is empty or no number shows a short toast and computes nothing.
            if (!StringUtils.isNumber(this.numberInput)) {
                Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
            } else {
                double number = StringUtils.toDouble(this.numberInput);
                // Factor from the chosen unit to radians: 1 in radian mode, pi/180 (about 0.01745)
                // otherwise.
                double radiansPerUnit = "rad".equals(this.selectedUnit) ? 1.0d : Math.PI / 180.0d;
                String function = this.selectedFunction;

                Objects.requireNonNull(function);
                double result;
                switch (function) {
                    case "Log(10)":
                        result = Math.log10(number);
                        break;
                    case "Log(e)":
                        result = Math.log(number);
                        break;
                    case "Log(2)":
                        // Base 2 by change of base: an input of 8 gives 2.079 / 0.693 = 3.00.
                        result = Math.log(number) / Math.log(2.0d);
                        break;
                    case "arccos":
                        // Inverse functions return radians, so dividing by the factor converts
                        // back: in degree mode acos(0.5) = pi/3 becomes 60. Inputs outside -1..1
                        // give NaN, which is formatted as is.
                        result = Math.acos(number) / radiansPerUnit;
                        break;
                    case "arcsin":
                        result = Math.asin(number) / radiansPerUnit;
                        break;
                    case "arctan":
                        result = Math.atan(number) / radiansPerUnit;
                        break;
                    // In degree mode the input is scaled by pi/180, so 60 becomes pi/3 and
                    // cos gives 0.5.
                    case "sin":
                        result = Math.sin(radiansPerUnit * number);
                        break;
                    case "cos":
                        result = Math.cos(radiansPerUnit * number);
                        break;
                    case "tan":
                        // At 90 degrees pi/2 is not exact as a double, so tan returns a very large
                        // finite number rather than infinity.
                        result = Math.tan(radiansPerUnit * number);
                        break;
                    // A function string outside these nine cases yields 0.00 instead of an error.
                    default:
                        result = 0.0d;
                }
                // The float cast and %.2f round to two decimals in the device's default locale, so
                // sin of 30 degrees shows 0.50, or 0,50 where a comma is the decimal separator.
                this.resultText.setText(String.format("%.2f", (float) result));
                this.resultLabelText.setText("Result");
                // Showing the result also closes the function and unit pickers.
                ViewUtils.show(this.resultLayout);
                ViewUtils.hide(this.operatorListLayout);
                ViewUtils.hide(this.optionLayout);
            }
        } else {
            if (ViewUtils.areEqual(view, this.selectOptionText)) {
                ViewUtils.show(this.optionLayout);
                // Sets the unit list to GONE unless it already is, so the two trigonometric
                // pickers are not open together.
                if (this.operatorListLayout.getVisibility() != View.GONE) {
                    this.operatorListLayout.setVisibility(View.GONE);
                }
            } else if (ViewUtils.areEqual(view, this.numberInput)) {
                // Tapping the input field closes every panel so a new number can be typed.
                ViewUtils.hide(this.resultLayout);
                ViewUtils.hide(this.operatorListLayout);
                ViewUtils.hide(this.optionLayout);
            } else {
                String unitName = "degree";
                if (ViewUtils.areEqual(view, this.rightHeaderImage)) {
                    // Resets the input, labels, unit and hint to the trigonometric defaults and
                    // closes all four panels, leaving a fresh degree-mode screen.
                    this.numberInput.setText(Editable.Factory.getInstance().newEditable(""));
                    this.selectOptionText.setText("sin");
                    this.selectionText.setText("degree");
                    // The log screen hides these labels and keeps its own function.
                    if (this.selectOptionText.getVisibility() == View.VISIBLE) this.selectedFunction = "sin";
                    this.selectedUnit = "degree";
                    this.numberInput.setHint("15");
                    ViewUtils.hide(this.resultLayout);
                    ViewUtils.hide(this.operatorListLayout);
                    ViewUtils.hide(this.optionLayout);
                    ViewUtils.hide(this.logListLayout);
                    return;
                }
                if (ViewUtils.areEqual(view, this.leftHeaderImage)) {
                    // The back icon behaves like the system back action.
                    onBackPressed();
                    return;
                }
                if (ViewUtils.areEqual(view, this.selectionText)) {
                    ViewUtils.show(this.operatorListLayout);
                    if (this.optionLayout.getVisibility() != View.GONE) {
                        this.optionLayout.setVisibility(View.GONE);
                    }
                } else if (ViewUtils.areEqual(view, this.logSelectionText)) {
                    // Opening the log list also hides the result; the hide at the end of this
                    // method repeats that.
                    ViewUtils.show(this.logListLayout);
                    ViewUtils.hide(this.resultLayout);
                } else {
                    if (ViewUtils.areEqual(view, this.sinText)) {
                        ViewUtils.hide(this.optionLayout);
                        functionName = "sin";
                    } else if (ViewUtils.areEqual(view, this.cosText)) {
                        ViewUtils.hide(this.optionLayout);
                        functionName = "cos";
                    } else if (ViewUtils.areEqual(view, this.tanText)) {
                        ViewUtils.hide(this.optionLayout);
                    } else if (ViewUtils.areEqual(view, this.arcsinText)) {
                        ViewUtils.hide(this.optionLayout);
                        functionName = "arcsin";
                    } else if (ViewUtils.areEqual(view, this.arcCosText)) {
                        ViewUtils.hide(this.optionLayout);
                        functionName = "arccos";
                    } else if (ViewUtils.areEqual(view, this.arcTanText)) {
                        ViewUtils.hide(this.optionLayout);
                        functionName = "arctan";
                    } else {
                        // Unit choice: unitName keeps its "degree" default unless the radian item
                        // was tapped.
                        if (ViewUtils.areEqual(view, this.degreeText)) {
                            ViewUtils.hide(this.operatorListLayout);
                        } else if (ViewUtils.areEqual(view, this.radianText)) {
                            ViewUtils.hide(this.operatorListLayout);
                            unitName = "rad";
                        } else {
                            if (ViewUtils.areEqual(view, this.log10Text)) {
                                ViewUtils.hide(this.logListLayout);
                            } else if (ViewUtils.areEqual(view, this.log2Text)) {
                                ViewUtils.hide(this.logListLayout);
                                logName = "Log(2)";
                            } else if (ViewUtils.areEqual(view, this.logeText)) {
                                ViewUtils.hide(this.logListLayout);
                                logName = "Log(e)";
                            } else {
                                // A view matching none of the registered fields is ignored.
                                return;
                            }
                            // Stores the log name that the calculation switch matches and mirrors
                            // it on the label.
                            this.selectedFunction = logName;
                            this.logSelectionText.setText(logName);
                            return;
                        }
                        this.selectedUnit = unitName;
                        this.selectionText.setText(unitName);
                        return;
                    }
                    // The label shows the same string that the switch later matches, for example
                    // "arcsin".
                    this.selectedFunction = functionName;
                    this.selectOptionText.setText(functionName);
                    return;
                }
            }
            // Reached only after tapping the input or opening one of the three pickers; every
            // list-item branch returned earlier, so only these views clear the last result.
            ViewUtils.hide(this.resultLayout);
        }
    }


    /**
     * Views are bound before listeners are registered, because each setOnClickListener call
     * dereferences a field set by findViewById.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_trigono_metry);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        this.log2Text = (TextView) findViewById(R.id.tvLog2);
        this.logSelectionText = (TextView) findViewById(R.id.tvLogSelection);
        this.logeText = (TextView) findViewById(R.id.tvLoge);
        this.numberInput = (EditText) findViewById(R.id.tvNumber);
        this.radianText = (TextView) findViewById(R.id.tvRadiant);
        this.selectOptionText = (TextView) findViewById(R.id.tvSelectOption);
        this.selectionText = (TextView) findViewById(R.id.tvSelection);
        this.sinText = (TextView) findViewById(R.id.tvSin);
        this.tanText = (TextView) findViewById(R.id.tvTan);
        this.calculateButton = (Button) findViewById(R.id.btnCalculate);
        this.logListLayout = (ConstraintLayout) findViewById(R.id.clLogList);
        this.optionLayout = (ConstraintLayout) findViewById(R.id.clOption);
        this.resultLayout = (ConstraintLayout) findViewById(R.id.clResult);
        this.geometryTypeImage = (ImageView) findViewById(R.id.ivGeometryType);
        this.leftHeaderImage = (ImageView) findViewById(R.id.ivLeftHeader);
        this.rightHeaderImage = (ImageView) findViewById(R.id.ivRightHeader);
        this.operatorListLayout = (ConstraintLayout) findViewById(R.id.operatorList);
        this.arcCosText = (TextView) findViewById(R.id.tvArcCos);
        this.arcTanText = (TextView) findViewById(R.id.tvArcTan);
        this.arcsinText = (TextView) findViewById(R.id.tvArcsin);
        this.cosText = (TextView) findViewById(R.id.tvCos);
        this.degreeText = (TextView) findViewById(R.id.tvDegree);
        this.resultText = (TextView) findViewById(R.id.tvDepositAmount);
        this.resultLabelText = (TextView) findViewById(R.id.tvFirst);
        this.headerText = (TextView) findViewById(R.id.tvHeaderText);
        this.log10Text = (TextView) findViewById(R.id.tvLog10);


        //set header and operator views for trigonometry or logarithm
        String functionType = getIntent().getStringExtra("From_Where");
        headerText.setText(functionType);
        // The extra is compared with string resources, so a caller must pass exactly the
        // trigonometry_c or logaritham_calculator text; any other value keeps the initial sin
        // function and the layout's default visibility.
        if (ViewUtils.areEqual(functionType, getString(R.string.trigonometry_c))) {
            // INVISIBLE keeps the hidden labels' space in the layout, unlike GONE.
            logSelectionText.setVisibility(View.INVISIBLE);
            selectOptionText.setVisibility(View.VISIBLE);
            selectionText.setVisibility(View.VISIBLE);
            selectedFunction = "sin";
        } else {
            headerText.setText(getString(R.string.logaritham_calculator));
            if (ViewUtils.areEqual(functionType, getString(R.string.logaritham_calculator))) {
                logSelectionText.setVisibility(View.VISIBLE);
                selectOptionText.setVisibility(View.INVISIBLE);
                selectionText.setVisibility(View.INVISIBLE);
                geometryTypeImage.setImageResource(R.drawable.logarithm);
                // Log mode starts at base 10, matching the default logName used by onClick.
                selectedFunction = "Log(10)";
            }

        }


        this.headerText.setText(getString(R.string.trigonometry_c));

        //add click listeners
        this.selectOptionText.setOnClickListener(this);
        this.numberInput.setOnClickListener(this);
        this.selectionText.setOnClickListener(this);
        this.logSelectionText.setOnClickListener(this);
        this.sinText.setOnClickListener(this);
        this.cosText.setOnClickListener(this);
        this.tanText.setOnClickListener(this);
        this.arcCosText.setOnClickListener(this);
        this.arcsinText.setOnClickListener(this);
        this.arcTanText.setOnClickListener(this);
        this.leftHeaderImage.setOnClickListener(this);
        this.rightHeaderImage.setOnClickListener(this);
        this.calculateButton.setOnClickListener(this);
        this.degreeText.setOnClickListener(this);
        this.radianText.setOnClickListener(this);
        this.log10Text.setOnClickListener(this);
        this.log2Text.setOnClickListener(this);
        this.logeText.setOnClickListener(this);

        // nextInt(3) returns 0 to 2, so adType is 1, 2 or 3 with equal chance, each mapping to a
        // different native ad key.
        int adType = new Random().nextInt(3) + 1;
        if (adType == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner");
            return;
        } else if (adType == 2) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam");
            return;

        }
        // Only adType == 3 reaches this point, because cases 1 and 2 return early.
        AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam_custom");

    }
}
