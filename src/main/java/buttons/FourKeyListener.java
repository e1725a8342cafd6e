/*
 * A number-pad key that appends "4" to the display; it acts only when built with kind 3, and with
 * any other kind a tap does nothing.
 */
package buttons;

import android.view.View;
import android.widget.TextView;

/** Number-pad key 4 (kind 3). */
public final class FourKeyListener implements View.OnClickListener {
    private final TextView display;
    private final int kind;

    public FourKeyListener(TextView display, int kind) {
        this.display = display;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            display.append("4");
        }
    }
}
