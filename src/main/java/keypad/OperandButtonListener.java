package keypad;

import android.view.View;
import android.widget.TextView;

/** Number-pad keys 9, 1 and 6 (one listener class for several keys: kind selects the key). */
public final class OperandButtonListener implements View.OnClickListener {
    private final TextView display;
    private final int kind;

    public OperandButtonListener(TextView display, int kind) {
        this.display = display;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        display.append(kind == 0 ? "9" : kind == 1 ? "1" : "6");
    }
}
