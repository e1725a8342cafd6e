/*
 * Lists calculator names in a RecyclerView and filters them live from a search box. onCreate fills
 * the name list from string resources, binds the adapter to the full list, and installs a
 * TextWatcher that builds a new adapter over the matching names on each change. Each row's click
 * goes to CalculationActionClickListener with the row's position in the list that adapter
 * currently holds. A native ad layout is picked at random from three kinds.
 */
package com.zenveza.scannerapp.calculation.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;
import java.util.Random;

import base.BaseActivity;
import app.ads.AdManager;
import app.ads.StatusBarHelper;
import app.scanner.listeners.CalculationActionClickListener;

public class CalculationActivity extends BaseActivity implements View.OnClickListener {


    public EditText etSearch;
    public ImageView ivLeftHeader;
    public RecyclerView rvCalculation;

    /**
     * The list order sets each row's position, and that position is what the click listener
     * receives when no search text is active.
     */
    public ArrayList<String> formula = new ArrayList<>();

    public FormulaAdapter adapter;

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so other clicks do nothing.
        if (ivLeftHeader == v) {
            onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        etSearch = findViewById(R.id.etSearch);
        ivLeftHeader = findViewById(R.id.ivLeftHeader);
        rvCalculation = findViewById(R.id.rvCalculation);

        formula.add(getString(R.string.Percentage));
        formula.add(getString(R.string.perimeter_area));
        formula.add(getString(R.string.decimal_to_fraction));
        formula.add(getString(R.string.prime_checker));
        formula.add(getString(R.string.heron));
        formula.add(getString(R.string.fraction_simplifier));
        formula.add(getString(R.string.gcf_lcm));
        formula.add(getString(R.string.factorial_c));
        formula.add(getString(R.string.exponents));
        formula.add(getString(R.string.square_root_calculator));
        formula.add(getString(R.string.division));
        formula.add(getString(R.string.multiplication_c));
        formula.add(getString(R.string.subtraction_calculator));
        formula.add(getString(R.string.proportional_ratio));
        formula.add(getString(R.string.fraction_calculator));
        formula.add(getString(R.string.trigonometry_c));
        formula.add(getString(R.string.avarage_calculator));
        formula.add(getString(R.string.logaritham_calculator));
        formula.add(getString(R.string.pythagorean_theorem_calculator));
        formula.add(getString(R.string.simple_interest_calculator));
        formula.add(getString(R.string.compound_interest_calculator));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchString = s.toString();
                ArrayList<String> filteredFormulaList = new ArrayList<>();
                // The iterated expression is the field list; inside the loop body the same name
                // means the current item. contains("") is true, so clearing the search brings back
                // every name.
                for (String formula : formula) {
                    if (formula.toLowerCase().contains(searchString.toLowerCase())) {
                        filteredFormulaList.add(formula);
                    }
                }

                // A new adapter replaces the old one on every text change, so row positions now
                // count within the filtered list and can differ from the indices in the field
                // list.
                adapter = new FormulaAdapter(filteredFormulaList);
                rvCalculation.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rvCalculation.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The first adapter holds the field list itself, not a copy made here.
        adapter = new FormulaAdapter(formula);
        rvCalculation.setAdapter(adapter);

        ivLeftHeader.setOnClickListener(this);

        // Random native ad
        int randomAdType = new Random().nextInt(3) + 1;
        // nextInt(3) returns 0..2, so randomAdType is 1..3, and 3 takes the else branch.
        if (randomAdType == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner");
        } else if (randomAdType == 2) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam");
        } else {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam_custom");
        }
    }

    /**
     * Shows one name per row and hands each row's click to CalculationActionClickListener. The
     * activity field points at the enclosing CalculationActivity.
     */
    public final class FormulaAdapter extends RecyclerView.Adapter<FormulaAdapter.FormulaViewHolder> {

        public ArrayList<String> items;
        public CalculationActivity activity = CalculationActivity.this;


        public FormulaAdapter(ArrayList<String> items) {
            this.items = items;
        }


        public final class FormulaViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;

            public FormulaViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tvFormulaName);
                // The row layout has an icon that this list does not use, so it is hidden and
                // takes no space.
                ImageView ivFormulaIcon = itemView.findViewById(R.id.ivFormulaIcon);
                ivFormulaIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public FormulaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_calculation, parent, false);
            return new FormulaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FormulaViewHolder holder, int position) {
            holder.nameView.setText(items.get(position));
            // The adapter itself and the row position go to the listener, with the number 2 passed
            // as given; a click after filtering gives a position within the filtered items.
            holder.itemView.setOnClickListener(new CalculationActionClickListener(this, position, 2));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
