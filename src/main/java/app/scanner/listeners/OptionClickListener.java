/*
 * Forwards a tap on an option row to the adapter's OptionSelectedListener, passing the position
 * captured when the row was bound.
 */
package app.scanner.listeners;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final OptionAdapter adapter;
    public final int position;
    @Override
    public final void onClick(View view) {
        adapter.listener.onOptionSelected(position);
    }

    public OptionClickListener(OptionAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }
}
