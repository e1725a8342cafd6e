/*
 * Shows a screen of eleven math-symbol tiles whose labels and targets come from files in a folder
 * named by the launching intent. onCreate builds the folder path from the fromWhere and
 * FormulaName extras and lists that folder's files in sorted order into formulaFiles. The first
 * eight entries then label eight tiles with the file name minus ".webp". The activity is the click
 * listener for every tile: onClick maps each tile's view id to a fixed index into formulaFiles and
 * passes that file's path, with an Intent for ShowMathFormulaActivity, to
 * AdManager.showInterstitial. A native ad, chosen at random among three layout keys, fills the ad
 * container.
 */
package com.zenveza.scannerapp.LearnMaths.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.TreeSet;

import app.ads.AdManager;
import app.ads.StatusBarHelper;
import com.zenveza.scannerapp.R;
import base.BaseActivity;
import model.FormulaItem;

public class MathSymbolActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout algebraSymbolLayout, basicMathLayout, calculusLayout, combinatoricsLayout, geometryLayout, greekAlphabetsLayout, linearLayout, logicLayout, probabilityLayout, romanLayout, setTheoryLayout;
    /**
     * There are labels for only eight of the eleven tiles; the probability, roman and set-theory
     * tiles get no text from this code.
     */
    public TextView algebraSymbolText, basicMathText, calculusText, combinatoricsText, geometryText, greekAlphabetsText, linearText, logicText;
    /**
     * Holds one FormulaItem per listed file, in ascending path order. onCreate replaces it, and
     * onClick reads it by fixed indices up to 10, so every tile works only when the folder yields
     * at least eleven entries.
     */
    public ArrayList<FormulaItem> formulaFiles = new ArrayList<>();
    public ImageView backIcon;
    /**
     * These are read from intent extras: fromWhere + "/" + formulaName is the folder to list, and
     * formulaTitle becomes the header text.
     */
    public String formulaName, formulaTitle, fromWhere;
    public TextView headerText;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // This runs after super so that the fade pair applies to the transition that finishing
        // starts.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_math_symbol);
        StatusBarHelper.setup(findViewById(R.id.statusbar));

        this.formulaName = getIntent().getStringExtra("FormulaName");
        this.formulaTitle = getIntent().getStringExtra("formulaTitle");
        this.fromWhere = getIntent().getStringExtra("fromWhere");
        ConstraintLayout cc = (ConstraintLayout) findViewById(R.id.cc);
        this.backIcon = (ImageView) findViewById(R.id.ivLeftHeader);
        this.headerText = (TextView) findViewById(R.id.tvHeaderText);

        this.algebraSymbolLayout = (RelativeLayout) findViewById(R.id.cl_algebra_symbols_symbol);
        this.basicMathLayout = (RelativeLayout) findViewById(R.id.cl_basicmath_symbol);
        this.calculusLayout = (RelativeLayout) findViewById(R.id.cl_calculus_symbol);
        this.combinatoricsLayout = (RelativeLayout) findViewById(R.id.cl_combinatorics_symbol);
        this.geometryLayout = (RelativeLayout) findViewById(R.id.cl_geometry_symbol);
        this.greekAlphabetsLayout = (RelativeLayout) findViewById(R.id.cl_greek_alphabets_symbol);
        this.linearLayout = (RelativeLayout) findViewById(R.id.cl_linear_symbol);
        this.logicLayout = (RelativeLayout) findViewById(R.id.cl_logic_symbol);
        this.probabilityLayout = (RelativeLayout) findViewById(R.id.cl_probability_symbol);
        this.romanLayout = (RelativeLayout) findViewById(R.id.cl_roman_symbol);
        this.setTheoryLayout = (RelativeLayout) findViewById(R.id.cl_set_theory_symbol);

        this.algebraSymbolText = (TextView) findViewById(R.id.tv_algebra_symbols_symbol);
        this.basicMathText = (TextView) findViewById(R.id.tv_basicmath_symbol);
        this.calculusText = (TextView) findViewById(R.id.tv_calculus_symbol);
        this.combinatoricsText = (TextView) findViewById(R.id.tv_combinatorics_symbol);
        this.geometryText = (TextView) findViewById(R.id.tv_geometry_symbol);
        this.greekAlphabetsText = (TextView) findViewById(R.id.tv_greek_alphabets_symbol);
        this.linearText = (TextView) findViewById(R.id.tv_linear_symbol);
        this.logicText = (TextView) findViewById(R.id.tv_logic_symbol);

        headerText.setText(this.formulaTitle);
        // If the folder cannot be listed, for example because listFiles returns null for a missing
        // path, the outer catch logs the error and formulaFiles stays empty. The label lines below
        // still call get(0) through get(7), so they need at least eight entries.
        try {
            this.formulaFiles = new ArrayList<>();
            // Putting the array into a TreeSet sorts the files by their abstract pathname and
            // drops duplicates. Within one folder this means name order, compared case-sensitively
            // on Android, so "A.webp" comes before "B.webp" and "Z.webp" comes before "a.webp".
            for (File absolutePath : new TreeSet<>(Arrays.asList(new File(this.fromWhere + "/" + this.formulaName).listFiles()))) {
                try {
                    // List positions follow the file names' order, which is the tiles' order.
                    // Every index used below depends on that order.
                    this.formulaFiles.add(new FormulaItem(0, absolutePath.getAbsolutePath()));
                } catch (Exception e) {
                    // A failing entry is logged and skipped, so every later file moves down one
                    // index and no longer matches its tile.
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The header back arrow goes through onBackPressed, so it gets the same fade as the system
        // back key.
        this.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MathSymbolActivity.this.onBackPressed();
            }
        });
        // One shared listener, this activity, handles all eleven tiles, and onClick tells them
        // apart by view id.
        this.algebraSymbolLayout.setOnClickListener(this);
        this.basicMathLayout.setOnClickListener(this);
        this.calculusLayout.setOnClickListener(this);
        this.combinatoricsLayout.setOnClickListener(this);
        this.geometryLayout.setOnClickListener(this);
        this.greekAlphabetsLayout.setOnClickListener(this);
        this.linearLayout.setOnClickListener(this);
        this.logicLayout.setOnClickListener(this);
        this.probabilityLayout.setOnClickListener(this);
        this.romanLayout.setOnClickListener(this);
        this.setTheoryLayout.setOnClickListener(this);

        // getName drops the folder part and replace strips every ".webp" occurrence, so a path
        // ending in "/Sets.webp" shows "Sets". Other extensions are left as they are.
        this.algebraSymbolText.setText(new File(this.formulaFiles.get(0).filePath).getName().replace(".webp", ""));
        this.basicMathText.setText(new File(this.formulaFiles.get(1).filePath).getName().replace(".webp", ""));
        this.calculusText.setText(new File(this.formulaFiles.get(2).filePath).getName().replace(".webp", ""));
        this.combinatoricsText.setText(new File(this.formulaFiles.get(3).filePath).getName().replace(".webp", ""));
        this.geometryText.setText(new File(this.formulaFiles.get(4).filePath).getName().replace(".webp", ""));
        this.greekAlphabetsText.setText(new File(this.formulaFiles.get(5).filePath).getName().replace(".webp", ""));
        this.linearText.setText(new File(this.formulaFiles.get(6).filePath).getName().replace(".webp", ""));
        this.logicText.setText(new File(this.formulaFiles.get(7).filePath).getName().replace(".webp", ""));
        // Marking a label selected is what lets a TextView with marquee ellipsizing scroll long
        // text; whether it scrolls depends on the layout's ellipsize setting.
        this.algebraSymbolText.setSelected(true);
        this.basicMathText.setSelected(true);
        this.calculusText.setSelected(true);
        this.combinatoricsText.setSelected(true);
        this.geometryText.setSelected(true);
        this.greekAlphabetsText.setSelected(true);
        this.linearText.setSelected(true);
        this.logicText.setSelected(true);
        // Pick one of three native ad layouts at random
        int adChoice = new Random().nextInt((3 - 1) + 1) + 1;
        if (adChoice == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner");
        } else if (adChoice == 2) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam");
        } else {
            // This branch takes value 3, the only value left after 1 and 2.
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam_custom");
        }
    }

    @Override
    public void onClick(View view) {
        // Each tile id maps to the index of its position in the sorted listing, from 0 for the
        // algebra tile through 10 for the set-theory tile. The chosen path travels under the
        // FormulaPath extra.
        switch (view.getId()) {
            case R.id.cl_algebra_symbols_symbol:
                AdManager.showInterstitial(this, new Intent(getApplicationContext(), ShowMathFormulaActivity.class).putExtra("FormulaPath", this.formulaFiles.get(0).filePath));
                // overridePendingTransition applies to the transition that the preceding start or
                // finish call begins, so it must follow the launch call.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.cl_basicmath_symbol:
                AdManager.showInterstitial(this, new Intent(getApplicationContext(), ShowMathFormulaActivity.class).putExtra("FormulaPath", this.formulaFiles.get(1).filePath));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.cl_calculus_symbol:
                AdManager.showInterstitial(this, new Intent(getApplicationContext(), ShowMathFormulaActivity.class).putExtra("FormulaPath", this.formulaFiles.get(2).filePath));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.cl_combinatorics_symbol:
                AdManager.showInterstitial(this, new Intent(getApplicationContext(), ShowMathFormulaActivity.class).putExtra("FormulaPath", this.formulaFiles.get(3).filePath));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.cl_geometry_symbol:
                AdManager.showInterstitial(this, new Intent(getApplicationContext(), ShowMathFormulaActivity.class).putExtra("FormulaPath", this.formulaFiles.get(4).filePath));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.cl_greek_alphabets_symbol:
                AdManager.showInterstitial(this, new Intent(getApplicationContext(), ShowMathFormulaActivity.class).putExtra("FormulaPath", this.formulaFiles.get(5).filePath));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.cl_linear_symbol:
                AdManager.showInterstitial(this, new Intent(getApplicationContext(), ShowMathFormulaActivity.class).putExtra("FormulaPath", this.formulaFiles.get(6).filePath));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.cl_logic_symbol:
                AdManager.showInterstitial(this, new Intent(getApplicationContext(), ShowMathFormulaActivity.class).putExtra("FormulaPath", this.formulaFiles.get(7).filePath));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.cl_probability_symbol:
                // Indices 8 to 10 are reached only from these three cases and never by the
                // labelling in onCreate.
                AdManager.showInterstitial(this, new Intent(getApplicationContext(), ShowMathFormulaActivity.class).putExtra("FormulaPath", this.formulaFiles.get(8).filePath));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.cl_roman_symbol:
                AdManager.showInterstitial(this, new Intent(getApplicationContext(), ShowMathFormulaActivity.class).putExtra("FormulaPath", this.formulaFiles.get(9).filePath));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case R.id.cl_set_theory_symbol:
                AdManager.showInterstitial(this, new Intent(getApplicationContext(), ShowMathFormulaActivity.class).putExtra("FormulaPath", this.formulaFiles.get(10).filePath));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            // Clicks from any view other than the eleven tiles do nothing.
            default:
                return;
        }
    }
}
