/*
 * Runs a memory-style matching board: twelve cells show the shuffled halves of six
 * expression/answer pairs, and the player taps two cells to pair them. onCreate binds the views,
 * shows one of three native ad layouts and calls setupBoard, which fills pairs, cellTexts and
 * cells and leaves every cell locked. The done button moves between two phases through
 * answersHidden: one press unlocks the cells for play, the next recolours and locks them and shows
 * the note. onClick keeps the first tapped cell in firstSelected until a second tap is judged
 * against pairs, then passes both views to AnswerFeedbackRunnable 500 ms later.
 */
package com.zenveza.scannerapp.mathgame;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.StatusBarHelper;
import app.mathgame.listeners.AnswerFeedbackRunnable;

import base.BaseActivity;

import com.zenveza.scannerapp.R;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

public final class ConcentrateActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView cell1;
    public TextView cell10;
    public TextView cell11;
    public TextView cell12;
    public TextView cell2;
    public TextView cell3;
    public TextView cell4;
    public TextView cell5;
    public TextView cell6;
    public TextView cell7;
    public TextView cell8;
    public TextView cell9;
    public TextView doneButton;
    /**
     * firstSelected holds the first cell of the current selection, and null means the next tap
     * starts a new pair; secondSelected is only set while a pair is being judged.
     */
    public TextView firstSelected;
    public TextView noteView;
    public TextView secondSelected;
    /**
     * The operands are set by randomizeOperands and result by setupBoard; all are doubles and are
     * cast to int for display, except a division result with a fraction.
     */
    public double operandA = 0.0d;
    public double operandB = 0.0d;
    public double result = 0.0d;
    public Dialog dialog = null;
    /**
     * pairs is the answer key used for matching; cellTexts holds both halves of every pair in
     * shuffled order, and entry i is written into cells.get(i).
     */
    public ArrayList<ExpressionPair> pairs = new ArrayList<>();
    public ArrayList<String> cellTexts = new ArrayList<>();
    public ArrayList<TextView> cells = new ArrayList<>();
    public ArrayList<TextView> extraCells = new ArrayList<>();
    /**
     * answersHidden starts true, and the done button flips it on each press to choose which phase
     * the next press applies.
     */
    public boolean answersHidden = true;
    /**
     * Counts successful matches; setupBoard resets it to 0.
     */
    public int matchedPairs = 0;

    @Override
    public void onClick(View v) {
        if (v == cell1 || v == cell2 || v == cell3 || v == cell4 || v == cell5 || v == cell6 || v == cell7 || v == cell8 || v == cell9 || v == cell10 || v == cell11 || v == cell12) {
            // With nothing selected, the tap becomes the first half; it is marked green and made
            // unclickable so the same cell cannot then be paired with itself.
            if (this.firstSelected == null) {
                this.firstSelected = (TextView) v;
                this.firstSelected.setBackgroundResource(R.drawable.rounded_green1);
                this.firstSelected.setTextColor(getResources().getColor(R.color.white));
                this.firstSelected.setClickable(false);
                return;
            } else {
                this.secondSelected = (TextView) v;
                String firstText = String.valueOf(this.firstSelected.getText());
                TextView secondView = this.secondSelected;
                String secondText = String.valueOf(secondView == null ? null : secondView.getText());
                // The swapped texts let the loop below also treat the second tap as the
                // expression, e.g. tapping "13" then "5 + 8" still matches the pair ("5 + 8",
                // "13").
                TextView swappedFirstView = this.secondSelected;
                String swappedFirstText = String.valueOf(swappedFirstView == null ? null : swappedFirstView.getText());
                TextView swappedSecondView = this.firstSelected;
                String swappedSecondText = String.valueOf(swappedSecondView == null ? null : swappedSecondView.getText());
                this.firstSelected.setClickable(false);
                this.secondSelected.setClickable(false);
                this.secondSelected.setTextColor(getResources().getColor(R.color.white));
                boolean matched = false;
                // A pair matches in either selection order
                for (int i = 0; i < this.pairs.size(); i++) {
                    // Identity pairs have equal expression and answer, so two cells that both read
                    // "7" match; the first pair that fits ends the loop, so duplicate texts count
                    // as one match.
                    if ((this.pairs.get(i).expression.equals(firstText) && this.pairs.get(i).answer.equals(secondText)) || (this.pairs.get(i).expression.equals(swappedFirstText) && this.pairs.get(i).answer.equals(swappedSecondText))) {
                        this.secondSelected.setBackgroundResource(R.drawable.rounded_green1);
                        this.firstSelected.setBackgroundResource(R.drawable.rounded_green1);
                        this.secondSelected.setTextColor(getResources().getColor(R.color.white));
                        this.matchedPairs++;
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    this.secondSelected.setBackgroundResource(R.drawable.rounded_red1);
                    this.firstSelected.setBackgroundResource(R.drawable.rounded_red1);
                }
                // Both views are handed to the runnable before the fields are cleared, so the
                // feedback step still has them while the next tap starts a fresh selection.
                new Handler(Looper.getMainLooper()).postDelayed(new AnswerFeedbackRunnable(this, matched, this.firstSelected, this.secondSelected), 500L);
                this.firstSelected = null;
                this.secondSelected = null;
                return;
            }
        }
        if (v == this.doneButton) {
            // When answersHidden is false, play is under way: this press locks every cell,
            // recolours it with concentrate_right, shows the note and sets the button back to
            // "Done".
            if (!this.answersHidden) {
                int size = this.cells.size();
                if (size > 0) {
                    int i = 0;
                    do {
                        this.cells.get(i).setTextColor(getResources().getColor(R.color.concentrate_right));
                        this.cells.get(i).setClickable(false);
                        i++;
                    } while (i < size);
                }
                this.noteView.setVisibility(View.VISIBLE);
                this.doneButton.setText("Done");
                this.answersHidden = true;
                return;
            }
            // Otherwise play starts: the cells take the concentrate colour and become clickable,
            // the note is hidden and the button reads "Show".
            int cellCount = this.cells.size();
            if (cellCount > 0) {
                int i = 0;
                do {
                    this.cells.get(i).setTextColor(getResources().getColor(R.color.concentrate));
                    this.cells.get(i).setClickable(true);
                    i++;
                } while (i < cellCount);
            }
            int extraCount = this.extraCells.size();
            if (extraCount > 0) {
                int i = 0;
                do {
                    this.extraCells.get(i).setTextColor(getResources().getColor(R.color.concentrate_right));
                    this.extraCells.get(i).setClickable(false);
                    i++;
                } while (i < extraCount);
            }
            if (this.noteView.getVisibility() != View.GONE) {
                this.noteView.setVisibility(View.GONE);
            }
            this.doneButton.setText("Show");
            this.answersHidden = false;
            return;
        }
        if (v == this.backButton) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concentrate);
        StatusBarHelper.setup(findViewById(R.id.statusbar));
        this.backButton = (ImageView) findViewById(R.id.ivLeftHeader);
        this.cell1 = (TextView) findViewById(R.id.tv1);
        this.cell10 = (TextView) findViewById(R.id.tv10);
        this.cell11 = (TextView) findViewById(R.id.tv11);
        this.cell12 = (TextView) findViewById(R.id.tv12);
        this.cell2 = (TextView) findViewById(R.id.tv2);
        this.cell3 = (TextView) findViewById(R.id.tv3);
        this.cell4 = (TextView) findViewById(R.id.tv4);
        this.cell5 = (TextView) findViewById(R.id.tv5);
        this.cell6 = (TextView) findViewById(R.id.tv6);
        this.cell7 = (TextView) findViewById(R.id.tv7);
        this.cell8 = (TextView) findViewById(R.id.tv8);
        this.cell9 = (TextView) findViewById(R.id.tv9);
        this.doneButton = (TextView) findViewById(R.id.tvDone);
        this.noteView = (TextView) findViewById(R.id.tvNote);
        this.cell1.setOnClickListener(this);
        this.cell2.setOnClickListener(this);
        this.cell3.setOnClickListener(this);
        this.cell4.setOnClickListener(this);
        this.cell5.setOnClickListener(this);
        this.cell6.setOnClickListener(this);
        this.cell7.setOnClickListener(this);
        this.cell8.setOnClickListener(this);
        this.cell9.setOnClickListener(this);
        this.cell10.setOnClickListener(this);
        this.cell11.setOnClickListener(this);
        this.cell12.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        // nextInt(3) + 1 yields 1, 2 or 3, choosing one of three ad layout names with equal odds.
        int nextInt = new Random().nextInt(3) + 1;
        if (nextInt == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_banner");
        } else if (nextInt == 2) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam");
        } else {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lv_nativeads), "native_ad_mediam_custom");
        }
        setupBoard();
        // The cells stay locked after setup; only a press of the done button makes them clickable.
        int size = this.cells.size();
        if (size <= 0) {
            return;
        }
        int i = 0;
        do {
            this.cells.get(i).setClickable(false);
            i++;
        } while (i < size);
    }

    /**
     * Rebuilds the board from scratch; the resets run first so a repeat call leaves no old
     * selection, match count or list entries. Each randomizeOperands call draws fresh numbers, so
     * every operation gets its own operands.
     */
    public final void setupBoard() {
        this.pairs.clear();
        this.cellTexts.clear();
        this.cells.clear();
        this.extraCells.clear();
        this.answersHidden = true;
        this.firstSelected = null;
        this.secondSelected = null;
        this.matchedPairs = 0;
        randomizeOperands();
        this.result = this.operandA + this.operandB;
        this.pairs.add(new ExpressionPair((((int) this.operandA) + " + " + ((int) this.operandB)) + "", String.valueOf((int) this.result)));
        randomizeOperands();
        // operandB can exceed operandA, so the answer may be negative, e.g. 5 - 12 gives "-7".
        this.result = this.operandA - this.operandB;
        this.pairs.add(new ExpressionPair((((int) this.operandA) + " - " + ((int) this.operandB)) + "", String.valueOf((int) this.result)));
        randomizeOperands();
        double dividend = this.operandA;
        double divisor = this.operandB;
        // operandB is at least 1, so the divisor is never zero. Whole results show as integers,
        // e.g. 18 / 6 gives "3"; others keep two decimals through String.format with the default
        // locale, e.g. 20 / 8 gives 2.5 and then "2.50".
        this.result = dividend / divisor;
        this.pairs.add(new ExpressionPair((((int) dividend) + " / " + ((int) divisor)) + "", ViewUtils.hasSuffix(Double.valueOf(this.result), ".0") ? String.valueOf((int) this.result) : String.format("%.2f", Double.valueOf(this.result))));
        // The two identity pairs reuse the division operands, so those numbers also appear inside
        // the "/" expression.
        this.pairs.add(new ExpressionPair(String.valueOf((int) this.operandA), String.valueOf((int) this.operandA)));
        this.pairs.add(new ExpressionPair(String.valueOf((int) this.operandB), String.valueOf((int) this.operandB)));
        randomizeOperands();
        this.result = this.operandA * this.operandB;
        this.pairs.add(new ExpressionPair((((int) this.operandA) + " * " + ((int) this.operandB)) + "", String.valueOf((int) this.result)));
        Iterator<ExpressionPair> it = this.pairs.iterator();
        while (it.hasNext()) {
            ExpressionPair pair = it.next();
            this.cellTexts.add(pair.expression);
            this.cellTexts.add(pair.answer);
        }
        // Shuffling mixes expressions and answers; six pairs give exactly twelve texts, one per
        // cell, which the loop below relies on because it reads cellTexts.get(i) for each of the
        // twelve cells.
        Collections.shuffle(this.cellTexts);
        this.cells.add(this.cell1);
        this.cells.add(this.cell2);
        this.cells.add(this.cell3);
        this.cells.add(this.cell4);
        this.cells.add(this.cell5);
        this.cells.add(this.cell6);
        this.cells.add(this.cell7);
        this.cells.add(this.cell8);
        this.cells.add(this.cell9);
        this.cells.add(this.cell10);
        this.cells.add(this.cell11);
        this.cells.add(this.cell12);
        int size = this.cells.size();
        if (size <= 0) {
            return;
        }
        int i = 0;
        do {
            this.cells.get(i).setText(this.cellTexts.get(i));
            this.cells.get(i).setClickable(false);
            i++;
        } while (i < size);
    }

    public final void randomizeOperands() {
        // Each call builds a new Random; operandA falls in 1..20 and operandB in 1..30.
        this.operandA = new Random().nextInt(20) + 1;
        this.operandB = new Random().nextInt(30) + 1;
    }

    /**
     * One matchable pair; onClick compares both strings to the cell texts by equality, so their
     * formatting must match what the cells display exactly.
     */
    public final class ExpressionPair {
        public String expression;
        public String answer;

        public ExpressionPair(String expression, String answer) {
            this.expression = expression;
            this.answer = answer;
        }
    }
}
