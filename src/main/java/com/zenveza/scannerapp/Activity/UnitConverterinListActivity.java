/*
 * Shows one typed value converted into every unit of a category. onCreate builds the unit names
 * and reads the saved from unit. It then gives UnitAdapter the names, the symbols and the from×to
 * factor table. Each edit of the input calls notifyDataSetChanged, so the rows are bound again
 * with the new text. A tap on the selected unit opens a dialog of the names.
 */
package com.zenveza.scannerapp.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import app.ads.SharedPrefsHelper;
import app.ads.StatusBarHelper;
import app.scanner.listeners.SpinnerAdapter;
import app.scanner.listeners.UnitAdapter;
import base.BaseActivity;
import callbacks.ActivityHolder;

/**
 * A value in the chosen unit of one category ("title"), shown in every unit of the category.
 * UnitAdapter reads the value and the chosen unit from the statics.
 */
public class UnitConverterinListActivity extends BaseActivity implements TextWatcher {
    /**
     * Static, so it outlives this activity and each onCreate overwrites it. It holds the view, not
     * its text, so the adapter always sees the current input.
     */
    public static EditText inputValue;
    /**
     * An index into options and into the rows of the factor table. It starts from the preference
     * key that the calculation screen's from side writes, so the list opens on that same unit.
     */
    public static int selectedUnit;

    public UnitAdapter listAdapter;
    public TextView selectedView;
    public String[] options;
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_converterin_list);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        String title = getIntent().getStringExtra("title");
        UnitData units = UnitData.forCategory(title);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        // Holds only the full names, one per symbol, indexed like the factor table.
        options = new String[units.symbols.length];
        for (int unit = 0; unit < options.length; unit++) {
            options[unit] = getString(units.nameRes[unit]);
        }
        selectedUnit = SharedPrefsHelper.getInt(this, title + getString(R.string._from));
        inputValue = findViewById(R.id.etValue);
        selectedView = findViewById(R.id.tvSelectedUnit);
        selectedView.setText(options[selectedUnit]);

        // The table uses ratios alone and ignores offsets. This is why the calculation screen
        // shows the button to this list only when isLinear is true.
        listAdapter = new UnitAdapter(title, options, units.nameRes, units.symbols, units.conversionFactors());
        RecyclerView list = findViewById(R.id.rvUnitValues);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(listAdapter);
        inputValue.addTextChangedListener(this);

        // the unit typed in: a tap lists the units (SpinnerAdapter → ChatStepsClickListener kind 1)
        selectedView.setOnClickListener(v -> {
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_unit_spinner);
            RecyclerView unitList = dialog.findViewById(R.id.rvSpinner);
            unitList.setLayoutManager(new LinearLayoutManager(this));
            unitList.setAdapter(new SpinnerAdapter(options, new ActivityHolder(this, 1)));
            dialog.show();
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Rebinds every row so that each one reads the typed text again; nothing is parsed here.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
