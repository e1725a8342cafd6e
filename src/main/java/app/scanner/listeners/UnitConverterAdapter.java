/*
 * Shows the unit converter's categories and narrows them for a search: filter rebuilds models from
 * allModels and refreshes the list. Each bound row then gets a click listener that carries this
 * adapter and the row's position in the current models.
 */
package app.scanner.listeners;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;

import models.UnitItem;

/**
 * The unit converter's categories. models holds the rows shown (all, or those the search leaves);
 * a row tap opens the category through ResultActionClickListener kind 1.
 */
public final class UnitConverterAdapter extends RecyclerView.Adapter<UnitConverterAdapter.UnitItemViewHolder> {
    public final Activity context;
    /**
     * The list as given to the constructor, and the one filter always searches; models starts out
     * as this same list.
     */
    public final ArrayList<UnitItem> allModels;
    public ArrayList<UnitItem> models;

    public UnitConverterAdapter(Activity context, ArrayList<UnitItem> models) {
        this.context = context;
        this.allModels = models;
        this.models = models;
    }

    /** Keeps the categories whose title holds query, ignoring case; returns how many are left. */
    public int filter(String query) {
        // A new list is built on each call, so allModels is never changed; an empty query keeps
        // every category, because contains("") is true.
        models = new ArrayList<>();
        for (UnitItem item : allModels) {
            if (item.title.toLowerCase().contains(query.toLowerCase())) {
                models.add(item);
            }
        }
        notifyDataSetChanged();
        return models.size();
    }

    @Override
    public UnitItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnitItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_unit_converter, parent, false));
    }

    @Override
    public void onBindViewHolder(UnitItemViewHolder holder, int position) {
        holder.icon.setImageResource(models.get(position).iconId);
        holder.title.setText(models.get(position).title);
        // The position indexes models, the filtered list, so after a search position 0 is the
        // first match rather than the first category.
        holder.itemView.setOnClickListener(new ResultActionClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        // Counts only the rows the last filter kept, so an empty result shows no rows.
        return models.size();
    }

    public static final class UnitItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public UnitItemViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivUnitIcon);
            title = view.findViewById(R.id.tvUnitTitle);
        }
    }
}
