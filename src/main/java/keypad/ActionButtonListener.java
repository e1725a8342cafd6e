package keypad;

import android.view.View;
import android.widget.TextView;

/** Number-pad keys clear, 3 and 8 (one listener class for several keys: kind selects the key). */
public final class ActionButtonListener implements View.OnClickListener {
    private final TextView display;
    private final int kind;

    public ActionButtonListener(TextView display, int kind) {
        this.display = display;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            display.setText("");
        } else {
            display.append(kind == 1 ? "3" : "8");
        }
    }
}
