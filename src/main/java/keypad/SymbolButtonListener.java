package keypad;

import android.view.View;
import android.widget.TextView;

/** Number-pad keys ., 2 and 7 (one listener class for several keys: kind selects the key). */
public final class SymbolButtonListener implements View.OnClickListener {
    private final TextView display;
    private final int kind;

    public SymbolButtonListener(TextView display, int kind) {
        this.display = display;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        display.append(kind == 0 ? "." : kind == 1 ? "2" : "7");
    }
}
