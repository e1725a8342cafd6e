/*
 * Shows a fixed array of strings as clickable rows, one per element. Each bind sets the row text
 * and attaches a ChatStepsClickListener built with this adapter, the position and kind code 1; any
 * exception during the bind is caught and printed rather than thrown.
 */
package app.scanner.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.scannerapp.R;

public final class SpinnerAdapter extends RecyclerView.Adapter {
    /**
     * Its length is the row count, and each position indexes it directly.
     */
    public final String[] items;
    public final SpinnerItemListener listener;

    public SpinnerAdapter(String[] items, SpinnerItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpinnerViewHolder spinnerViewHolder = (SpinnerViewHolder) holder;
        try {
            spinnerViewHolder.itemText.setText(this.items[position]);
            spinnerViewHolder.itemLayout.setOnClickListener(new ChatStepsClickListener(this,position,1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No context is stored, so the inflater takes the parent view's context.
        return new SpinnerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spinner_item, parent, false));
    }

    public static final class SpinnerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView itemText;

        public SpinnerViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_itemView);
            itemText = (TextView) view.findViewById(R.id.tv_popup_item);
        }
    }

    /**
     * Declares no methods; a reference of this type is only stored.
     */
    public interface SpinnerItemListener {
    }
}
