/*
 * Lists the entries of one extracted formula folder as a searchable vertical list, with a randomly
 * chosen native ad. The folder is built from the "fromWhere" and "FormulaName" extras that
 * MathFormulaActivity.unzipAndOpen supplies. Each file name, with ".webp" removed, becomes one
 * row. Search edits swap in a new adapter over the matching names.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import base.BaseActivity;
import app.ads.AdManager;
import app.ads.StatusBarHelper;

/**
 * @brief Activity listing the formulas of one category
 */
public class MathFormulaListActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backIcon;
    public EditText searchField;
    public RecyclerView list;
    public CalculationAdapter adapter;
    /**
     * Display names for every file in the folder, in the order listFiles returns them, which is
     * not sorted.
     */
    public ArrayList<String> calculations = new ArrayList<>();
    /**
     * The extracted category folder, as the child formulaName under sourcePath.
     */
    public File folder;
    public String formulaName;
    public String sourcePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        formulaName = getIntent().getStringExtra("FormulaName");
        String formulatitle = getIntent().getStringExtra("formulaTitle");
        sourcePath = getIntent().getStringExtra("fromWhere");
        folder = new File(sourcePath, formulaName);
        ConstraintLayout cc = findViewById(R.id.cc);
        searchField = findViewById(R.id.etSearch);
        backIcon = findViewById(R.id.ivLeftHeader);
        list = findViewById(R.id.rvCalculation);
        TextView tv_no_match_found = findViewById(R.id.tv_no_match_found);
        TextView tvHeaderText = findViewById(R.id.tvHeaderText);
        // Underscores become spaces in the header, for example "Numerical_Methods" is shown as
        // "Numerical Methods".
        tvHeaderText.setText(formulaName.replace("_", " "));

        File[] files = folder.listFiles();

        for (File file : files) {
            // Every occurrence of ".webp" is removed, so "Quadratic.webp" shows as "Quadratic".
            // Files with other extensions keep their full names.
            calculations.add(file.getName().replace(".webp", ""));
        }

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the category screen: a case-insensitive substring match, where an
                // empty query keeps every name.
                ArrayList<String> filteredList = new ArrayList<>();
                String searchingText = s.toString();
                for (String item : calculations) {
                    if (item.toLowerCase().contains(searchingText.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                // The list is refreshed by replacing the adapter, so the adapter field always
                // matches what is displayed.
                adapter = new CalculationAdapter(filteredList);
                list.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new CalculationAdapter(calculations);
        list.setAdapter(adapter);
        // The activity itself handles the click; onClick compares the view by identity with
        // backIcon.
        backIcon.setOnClickListener(this);
        Random random = new Random();
        // Values are 1 to 3, and 3 takes the default branch.
        int randomAdsTypeNumber = random.nextInt(3) + 1;
        switch (randomAdsTypeNumber) {
            case 1:
                AdManager.showNativeAd(MathFormulaListActivity.this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner");
                break;
            case 2:
                AdManager.showNativeAd(MathFormulaListActivity.this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam");
                break;
            default:
                AdManager.showNativeAd(MathFormulaListActivity.this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam_custom");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (backIcon == v) {
            onBackPressed();
        }
    }

    public final class CalculationAdapter extends RecyclerView.Adapter<CalculationAdapter.CalculationViewHolder> {

        final MathFormulaListActivity activity = MathFormulaListActivity.this;

        public ArrayList<String> items = new ArrayList<>();

        public CalculationAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public CalculationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CalculationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_calculation, parent, false));
        }

        @Override
        public void onBindViewHolder(CalculationViewHolder holder, int position) {
            holder.nameView.setText(items.get(position));
            // The position indexes this adapter's items, which may be a filtered subset of
            // calculations.
            holder.itemView.setOnClickListener(new FormulaListItemClickListener(CalculationAdapter.this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class CalculationViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;

            public CalculationViewHolder(View view) {
                super(view);

                this.nameView = view.findViewById(R.id.tvFormulaName);
                ((ImageView) view.findViewById(R.id.ivFormulaIcon)).setVisibility(View.GONE);
            }
        }
    }
}
