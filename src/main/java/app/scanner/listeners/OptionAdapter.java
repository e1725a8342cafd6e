/*
 * Lists option items as tappable text rows. Each bind writes the item's value and attaches an
 * OptionClickListener holding this adapter and the row position; a tap then calls
 * listener.onOptionSelected with that position, so the receiver looks the choice up in items by
 * index.
 */
package app.scanner.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

import java.util.ArrayList;

import models.OptionItem;

public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<OptionItem> items;
    public Context context;
    public OptionSelectedListener listener;

    public OptionAdapter(ArrayList<OptionItem> items, Context context, OptionSelectedListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionItemViewHolder optionItemViewHolder = (OptionItemViewHolder) holder;
        optionItemViewHolder.optionText.setText(this.items.get(position).value);
        // A new listener on every bind keeps a reused view reporting the position it now shows.
        optionItemViewHolder.optionText.setOnClickListener(new OptionClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.option_item, parent, false));
    }

    public interface OptionSelectedListener {
        /**
         * position is the adapter index the row had when it was last bound.
         */
        void onOptionSelected(int position);
    }

     public static final class OptionItemViewHolder extends RecyclerView.ViewHolder {
        public TextView optionText;

        public OptionItemViewHolder(View view) {
            super(view);
            optionText = (TextView) view.findViewById(R.id.tvOption);
        }
    }
}
