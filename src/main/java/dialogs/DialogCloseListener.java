package dialogs;

import android.view.View;

import com.zenveza.scannerapp.mathgame.WorkOutActivity;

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
            case 5:
                // workout grid: the difficulty dialog's close button
                ((WorkOutActivity) target).difficultyDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
