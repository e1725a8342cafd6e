package listeners;

import android.app.Activity;
import android.view.View;

import com.zenveza.scannerapp.Activity.ChatStepsActivity;

/** Merged click listener: one branch per kind. */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // steps screen: bottom tab 2 shows the Google page
                ((ChatStepsActivity) target).viewPager.setCurrentItem(1);
                return;
            case 2:
                // unit converter: the back arrow goes back
                ((Activity) target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
