/*
 * Binds each question kind in a shared list to one grid cell, showing the kind's letter pattern,
 * such as "a + b = ?", as the cell title and hiding the cell icon. Cells are inflated from
 * raw_workout_game. Each bound cell gets an ItemClickListener built from this adapter, its
 * position and 1. WorkOutActivity passes the list it also uses for generation, so a cell's
 * position matches the index generateQuestions receives.
 */
package com.zenveza.scannerapp.mathgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;

import app.scanner.listeners.ItemClickListener;

import app.mathgame.listeners.QuestionType;

public final class WorkOutAdapter extends RecyclerView.Adapter {
    /**
     * The same list object the creating activity filled. Positions index it directly, so its order
     * is the grid order.
     */
    public final ArrayList<QuestionType> workoutTypes;
    public final OnItemClickListener listener;
    public final Context context;

    public WorkOutAdapter(
            Context context,
            ArrayList<QuestionType> workoutTypes,
            OnItemClickListener listener
    ) {
        this.context = context;
        this.workoutTypes = workoutTypes;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // With the shown activity this is 11, or 15 in the "Game" flow.
        return workoutTypes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. parent is still passed
        // so the inflated layout gets params suited to the grid.
        return new FormulaViewHolder(
                LayoutInflater.from(context).inflate(R.layout.raw_workout_game, parent, false)
        );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stays empty when a kind has no case below, which leaves the title blank.
        String text = "";

        FormulaViewHolder viewHolder = (FormulaViewHolder) holder;
        // The icon is hidden on every bind, so a recycled cell never shows it.
        viewHolder.iconView.setVisibility(View.GONE);
        QuestionType qt = this.workoutTypes.get(position);
        switch (qt) {
            case A_PLUS_B:
                text = "a + b = ?";
                break;
            case A_MINUS_B:
                text = "a - b = ?";
                break;
            case A_PLUS_MINUS_B:
                text = "a ± b = ?";
                break;
            case A_PLUS_MINUS_QUESTION:
                text = "a ± ? = c";
                break;
            case A_PLUS_B_PLUS_C:
                text = "a + b + c = ?";
                break;
            case A_PLUS_MINUS_B_PLUS_MINUS_QUESTION:
                text = "a ± b ± ? = c";
                break;
            case A_MULTI_B:
                text = "a * b = ?";
                break;
            case A_MULTI_QUESTION:
                text = "a * ? = c";
                break;
            case A_DIVISION_B:
                text = "a / b = ?";
                break;
            case A_DIVISION_QUESTION:
                text = "a / ? = c";
                break;
            case A_MULTI_DIVISION_B:
                text = "a * / b = c";
                break;
            case A_PLUS_MINUS_B_PERCENTAGE:
                text = "a ± b % = c";
                break;
            case A_SQUARE_B:
                text = "a ^ 2 = ?";
                break;
            case A_MULTI_B_PLUS_MINUS_C:
                text = "a * b ± c = ?";
                break;
            case A_DIVISION_B_PLUS_MINUS_C:
                text = "a / b ± c = ?";
                break;
        }

        viewHolder.titleView.setText(text);

        // A new listener is set on every bind because cells are recycled and the position a cell
        // shows can change.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 1));

    }

    public static final class FormulaViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public FormulaViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvFormulaName);
            this.iconView = itemView.findViewById(R.id.ivFormulaIcon);
            // A TextView must be selected for marquee ellipsizing to scroll, if the layout sets
            // that mode.
            this.titleView.setSelected(true);
        }
    }

    /**
     * Declares no methods, so any object implementing it can be passed as the constructor's
     * listener.
     */
    public interface OnItemClickListener {
    }
}
