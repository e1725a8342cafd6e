/*
 * Shows one category's units, lets the user pick a from unit and a to unit in a dialog, and
 * converts the typed value on every text change. onCreate loads the category's UnitData and the
 * two saved unit indexes. showUnits builds one dialog row per unit. selectUnit stores the pick,
 * redraws both labels and converts again. convert writes the formatted result, or clears it when
 * the text is not a number.
 */
package com.zenveza.scannerapp.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenveza.scannerapp.R;

import java.text.DecimalFormat;

import app.ads.SharedPrefsHelper;
import app.ads.StatusBarHelper;
import app.scanner.listeners.CalculationActionClickListener;
import app.scanner.listeners.UnitPicker;
import base.BaseActivity;

/**
 * Converts a value between two units of one category. Started by the unit converter's list with
 * "position", "title" and "UnitConverterModels"; the two units chosen are kept in the preferences
 * under title + "_from" / "_to".
 */
public class UnitConverterCalculationActivity extends BaseActivity implements TextWatcher {
    public String title;
    public UnitData units;
    /**
     * An index into the arrays of units. It is read from and written to the preferences with the
     * category title in the key, so each category keeps its own pair.
     */
    public int fromUnit;
    public int toUnit;
    public TextView fromUnitView;
    public TextView toUnitView;
    public EditText fromValueView;
    public TextView toValueView;
    /**
     * The picker dialog last shown. selectUnit dismisses it, so showUnits has to have run before
     * any unit is picked.
     */
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_converter_calculation);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        // The title serves twice: as the category key for UnitData and as the prefix of both
        // preference keys.
        title = getIntent().getStringExtra("title");
        units = UnitData.forCategory(title);
        // A saved index has to lie within this category's unit count, because unitName and convert
        // index the arrays with it. selectUnit stores only the index of a row that showUnits
        // built.
        fromUnit = SharedPrefsHelper.getInt(this, title + getString(R.string._from));
        toUnit = SharedPrefsHelper.getInt(this, title + getString(R.string._to));

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        fromUnitView = findViewById(R.id.tvFromUnit);
        toUnitView = findViewById(R.id.tvToUnit);
        fromValueView = findViewById(R.id.etFromValue);
        toValueView = findViewById(R.id.tvToValue);
        // Both labels open the same picker; the boolean chooses the side that selectUnit later
        // updates.
        fromUnitView.setOnClickListener(v -> showUnits(true));
        toUnitView.setOnClickListener(v -> showUnits(false));
        fromValueView.addTextChangedListener(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        // the list of every unit takes plain multiples only (UnitAdapter), so not Temperature
        View allUnits = findViewById(R.id.btnAllUnits);
        allUnits.setVisibility(units.isLinear() ? View.VISIBLE : View.GONE);
        allUnits.setOnClickListener(v -> startActivity(
                new Intent(this, UnitConverterinListActivity.class).putExtra("title", title)));
        showUnitNames();
    }

    public String unitName(int unit) {
        // Gives the full name from the string resource followed by the symbol in brackets, for
        // example Length unit 4 gives the mile's name and then " (mi)".
        return getString(units.nameRes[unit]) + " (" + units.symbols[unit] + ")";
    }

    public void showUnitNames() {
        fromUnitView.setText(unitName(fromUnit));
        toUnitView.setText(unitName(toUnit));
    }

    /** The category's units in a dialog; a tap chooses the from or the to unit. */
    public void showUnits(boolean fromSide) {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_unit_picker);
        LinearLayout list = dialog.findViewById(R.id.llUnits);
        UnitPicker picker = new UnitPicker(this, title, fromSide);
        // There is one row per symbol, so the row's position is the unit index handed to its
        // listener as the second argument.
        for (int unit = 0; unit < units.symbols.length; unit++) {
            View row = LayoutInflater.from(this).inflate(R.layout.row_spinner_item, list, false);
            ((TextView) row.findViewById(R.id.tv_popup_item)).setText(unitName(unit));
            row.setOnClickListener(new CalculationActionClickListener(picker, unit, 1));
            list.addView(row);
        }
        dialog.show();
    }

    /**
     * The order matters here. The field and the stored index change first, then the dialog closes,
     * the labels redraw, and convert runs again. The result then follows the new unit without any
     * new typing.
     */
    public void selectUnit(boolean fromSide, int unit) {
        if (fromSide) {
            fromUnit = unit;
            SharedPrefsHelper.putInt(this, title + getString(R.string._from), unit);
        } else {
            toUnit = unit;
            SharedPrefsHelper.putInt(this, title + getString(R.string._to), unit);
        }
        dialog.dismiss();
        showUnitNames();
        convert();
    }

    public void convert() {
        try {
            // Empty or partial input such as "" or "-" makes parseDouble throw, and the result is
            // blanked. For example, 5 in Length km→mi gives 5 × 1000 / 1609.344 = 3.106856…, which
            // shows as 3.1069 because the pattern keeps at most four decimals and drops trailing
            // zeros.
            double value = Double.parseDouble(fromValueView.getText().toString());
            toValueView.setText(new DecimalFormat("#.####").format(units.convert(value, fromUnit, toUnit)));
        } catch (NumberFormatException e) {
            toValueView.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each edit, so the result follows every keystroke; the other two TextWatcher
        // hooks do nothing.
        convert();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
