package listeners;

import android.app.Activity;
import android.view.View;

/** Merged click listener: one branch per kind. */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                // steps screen: the back arrow goes back
                ((Activity) target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
