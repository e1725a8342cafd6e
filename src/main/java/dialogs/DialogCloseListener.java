package dialogs;

import android.view.View;

import app.camera.EquationResponseCallback;

/** Merged click listener: one branch per kind. */
public final class DialogCloseListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogCloseListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                // camera, after a reply without success: the flash button toggles the torch again
                ((EquationResponseCallback) target).scanner.onClick(view);
                return;
            default:
                return;
        }
    }
}
