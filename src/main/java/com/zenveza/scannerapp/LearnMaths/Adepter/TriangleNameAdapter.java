/*
 * Lists strings in a RecyclerView using the raw_triangle_name row layout, and hides the divider
 * under the final row. Each bind attaches a fresh TriangleNameClickListener that holds this
 * adapter, the row's holder and its position. That listener reads the adapter's listener field to
 * reach the screen it updates.
 */
package com.zenveza.scannerapp.LearnMaths.Adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;

public final class TriangleNameAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods. TriangleNameClickListener casts the stored listener to
     * TriangleCalculationActivity.TriangleSelectionHandler, so the object passed in must be of
     * that type for a row click to work.
     */
    public interface TriangleSelectionListener {

    }

    // Field declarations
    public TriangleSelectionListener listener;
    public ArrayList<String> names;
    public final Context context;

    public TriangleNameAdapter(Context context, ArrayList<String> names, TriangleSelectionListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.raw_triangle_name, parent, false);
        return new TriangleNameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TriangleNameViewHolder triangleHolder = (TriangleNameViewHolder) holder;

        int listSize = names.size();

        // Only the final row hides its divider; with 3 names, position 2 does. Both branches are
        // needed because recycled holders keep the visibility set by their previous bind.
        if (position == listSize - 1) {
            triangleHolder.dividerLine.setVisibility(View.GONE);
        } else {
            triangleHolder.dividerLine.setVisibility(View.VISIBLE);
        }

        triangleHolder.nameText.setText(names.get(position));

        // The position is fixed when the row is bound and goes into the new listener instance.
        triangleHolder.itemView.setOnClickListener(new TriangleNameClickListener(this, triangleHolder, position));
    }


    @Override
    public int getItemCount() {
        // The count comes from the same list onBindViewHolder reads, so positions stay within
        // range.
        return names.size();
    }

    public final class TriangleNameViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public View dividerLine;

        public TriangleNameViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvTriangleName);
            dividerLine = itemView.findViewById(R.id.viewLine);
        }
    }
}
