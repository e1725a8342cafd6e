/*
 * Runs one of several two-number calculations, chosen by the caller, on a shared input screen.
 * onCreate reads the operation name from the launching intent's "From_Where" extra, shows it as
 * the header, labels the fields to match, binds the views, registers click handling and loads one
 * of three native ads at random. onClick compares the stored operation with string resources to
 * pick a branch. The branches are division, greatest common factor with least common multiple,
 * multiplication, subtraction and exponents, and each writes its answer into the result panel.
 * Tapping an input hides the result. The right header image clears both fields and the left one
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

public final class GcfLcfActivity extends BaseActivity implements View.OnClickListener {
    public Button calculateButton;
    public ConstraintLayout discountLayout;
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
    /**
     * Set once in onCreate from the intent. Both onCreate and onClick call equals on it, so each
     * launch is expected to carry the "From_Where" extra.
     */
    public String operation;
    public EditText valueA;
    public EditText valueB;

    @Override
    public void onClick(View view) {
        // Only the exponents branch uses this value, to record whether the second field has text.
        int secondFlag = 0;
        if (view == calculateButton) {
            if (operation.equals(getString(R.string.division))) {
                try {
                    // Both fields empty shows the toast here. With one field empty or no number,
                    // parseDouble throws, and the catch shows the toast and hides the result.
                    if (valueA.getText().length() == 0 && valueB.getText().length() == 0) {
                        Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();

                    } else {
                        // The result panel is shown before the values are parsed, which is why the
                        // catch below hides it again when parsing fails.
                        ViewUtils.show(resultLayout);
                        ViewUtils.hide(discountLayout);
                        resultFirst.setText(getString(R.string.division));
                        double firstValue = Double.parseDouble(valueA.getText().toString());
                        double secondValue = Double.parseDouble(valueB.getText().toString());
                        // A zero divisor prints a message instead of the infinity or NaN that
                        // double division would give.
                        if (secondValue == 0.0) {
                            answer1.setText("Divide by zero");
                        } else {
                            // The quotient is rounded to two places, so 10 and 4 show 2.50.
                            answer1.setText(String.format("%.2f", firstValue / secondValue));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                    ViewUtils.hide(resultLayout);
                }
            } else if (operation.equals(getString(R.string.gcf_lcm))) {
                try {
                    // Decimal-point text is refused here. Other text that is not an integer makes
                    // parseInt throw into the catch.
                    if (!valueA.getText().toString().contains(".") && !valueB.getText().toString().contains(".")) {
                        int first, second;
                        // An empty first field counts as 0 rather than being parsed.
                        if (valueA.getText().length() > 0) {
                            first = Integer.parseInt(valueA.getText().toString());
                        } else {
                            first = 0;
                        }
                        if (valueB.getText().length() <= 0) {
                            second = 0;
                        } else {
                            // The value 1 only marks the second field as non-empty. The parse
                            // below replaces it with the real value.
                            second = 1;
                        }

                        if (second != 0)
                            second = Integer.parseInt(valueB.getText().toString());
                        ViewUtils.show(resultLayout);
                        resultFirst.setText("GCF");
                        resultSecond.setText("LCF");
                        // For 12 and 18, gcd returns 6 and the multiple is (12 / 6) * 18 = 36. An
                        // empty field leaves 0, so gcd returns the other value. With both fields
                        // empty gcd is 0 and the division below throws into the catch.
                        answer1.setText(String.valueOf(gcd(first, second)));
                        // Dividing first by the gcd before multiplying keeps the intermediate
                        // value smaller than first * second would be.
                        answer2.setText(String.valueOf((first / gcd(first, second)) * second));

                    } else {
                        Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();

                }
            } else if (operation.equals(getString(R.string.multiplication))) {
                try {
                    if (valueA.getText().length() == 0 && valueB.getText().length() == 0) {
                        Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();

                    } else {
                        ViewUtils.show(resultLayout);
                        ViewUtils.hide(discountLayout);
                        resultFirst.setText(getString(R.string.multiplication));
                        // The panel is already visible when parsing starts, so the catch hides it
                        // on failure. One empty field makes parseDouble throw, so both fields must
                        // hold numbers.
                        double firstValue = Double.parseDouble(valueA.getText().toString());
                        double secondValue = Double.parseDouble(valueB.getText().toString());
                        answer1.setText(String.format("%.2f", firstValue * secondValue));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                    ViewUtils.hide(resultLayout);
                }
            } else if (operation.equals(getString(R.string.subtraction_calculator))) {
                try {
                    if (valueA.getText().length() == 0 && valueB.getText().length() == 0) {
                        Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();

                    } else {
                        ViewUtils.show(resultLayout);
                        ViewUtils.hide(discountLayout);
                        // The branch is chosen by the subtraction_calculator resource, but its
                        // result is labelled with the subtraction resource.
                        resultFirst.setText(getString(R.string.subtraction));
                        double firstValue = Double.parseDouble(valueA.getText().toString());
                        double secondValue = Double.parseDouble(valueB.getText().toString());
                        // Rounded to two places like the other arithmetic branches: 10 and 5 show
                        // 5.00.
                        answer1.setText(String.format("%.2f", firstValue - secondValue));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                    ViewUtils.hide(resultLayout);
                }
            } else if (operation.equals(getString(R.string.exponents))) {
                try {
                    if (valueA.getText().length() == 0 && valueB.getText().length() == 0) {
                        Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();

                    } else {
                        double a;
                        double b;
                        // Unlike the other arithmetic branches, an empty field here becomes 0
                        // instead of failing, so only a field with non-numeric text reaches the
                        // catch.
                        if (valueA.getText().length() > 0) {
                            a = Double.parseDouble(valueA.getText().toString());
                        } else {
                            a = 0;
                        }
                        if (valueB.getText().length() <= 0) {
                            secondFlag = 0;
                        } else {
                            secondFlag = 1;
                        }

                        if (secondFlag != 0)
                            b = Double.parseDouble(valueB.getText().toString());
                        else
                            b = 0;
                        ViewUtils.show(resultLayout);
                        ViewUtils.hide(discountLayout);
                        resultFirst.setText("Result");
                        // String.valueOf prints the raw double: base 2 with exponent 10 shows
                        // 1024.0, and base 5 with an empty exponent gives Math.pow(5, 0) = 1.0.
                        answer1.setText(String.valueOf(Math.pow(a, b)));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Enter valid Number", Toast.LENGTH_SHORT).show();
                    ViewUtils.hide(resultLayout);
                }
            }
        } else if (view == valueA || view == valueB) {
            // A tap on either input hides the current answer while the values are edited.
            ViewUtils.hide(resultLayout);
        } else if (view == rightHeaderImage) {
            try {
                // An empty Editable clears both fields, and the hints and the hidden panel then
                // restore the screen's initial look.
                Editable editable = Editable.Factory.getInstance().newEditable("");
                valueA.setText(editable);
                valueB.setText(editable);
                valueA.setHint("10");
                valueB.setHint("5");
                ViewUtils.hide(resultLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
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
        discountLayout = (ConstraintLayout) findViewById(R.id.constDiscount);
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
        operation = getIntent().getStringExtra("From_Where");
        headerText.setText(operation);
        // nextInt(3) + 1 yields 1 to 3, and the final else takes 3.
        int randomNumber = new Random().nextInt(3) + 1;
        if (randomNumber == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad");
        } else if (randomNumber == 2) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_big");
        } else {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_custom_big");
        }
        // Field labels follow the operation. An operation matching neither condition keeps the
        // layout's own labels.
        if (operation.equals(getString(R.string.division)) || operation.equals(getString(R.string.multiplication_c)) || operation.equals(getString(R.string.subtraction_calculator))) {
            label1.setText("First Value");
            label2.setText("Second Value");
        } else if (operation.equals(getString(R.string.exponents))) {
            label1.setText("Base");
            label2.setText("Exponent");
        }
        valueA.setOnClickListener(this);
        valueB.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        rightHeaderImage.setOnClickListener(this);
        leftHeaderImage.setOnClickListener(this);
    }

    /**
     * With 0 as the second argument it returns the first unchanged, which is what the GCF branch
     * relies on for an empty field.
     */
    public final int gcd(int first, int second) {
        return second == 0 ? first : gcd(second, first % second);
    }


}
