package callbacks;

import com.zenveza.scannerapp.mathgame.WorkOutAdapter;

/**
 * Merged holder of a screen for its adapter's taps: one kind per caller. Kind 12: the workout grid
 * (WorkOutActivity), whose cell taps ItemClickListener handles for owner.
 */
public final class ScreenItemClickListener implements WorkOutAdapter.OnItemClickListener {
    public final Object owner;
    public final int kind;

    public ScreenItemClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
