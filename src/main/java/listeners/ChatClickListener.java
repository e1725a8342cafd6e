package listeners;

import android.view.View;

import com.zenveza.scannerapp.Activity.ChatStepsActivity;

import app.camera.ChatStepsFragment;
import app.camera.EquationResponseCallback;

/** Merged click listener: one branch per kind. */
public final class ChatClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ChatClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // steps screen: bottom tab 1 shows the steps page
                ((ChatStepsActivity) target).viewPager.setCurrentItem(0);
                return;
            case 3:
                // steps page: "show steps" loads the step page
                ((ChatStepsFragment) target).loadStepPage();
                return;
            case 4:
                // camera, after a failed upload: the flash button toggles the torch again
                ((EquationResponseCallback) target).scanner.onClick(view);
                return;
            default:
                return;
        }
    }
}
