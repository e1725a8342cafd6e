package keypad;

import android.view.View;
import android.widget.TextView;

/** Number-pad keys 0 and 5 (one listener class for several keys: kind selects the key). */
public final class DigitButtonListener implements View.OnClickListener {
    private final TextView display;
    private final int kind;

    public DigitButtonListener(TextView display, int kind) {
        this.display = display;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        display.append(kind == 0 ? "0" : "5");
    }
}
