package listeners;

import android.view.View;

import app.camera.EquationResponseCallback;

/** Merged click listener: one branch per kind. */
public final class ScanClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ScanClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                // camera, after "Equation not detected": the flash button toggles the torch again
                ((EquationResponseCallback) target).scanner.onClick(view);
                return;
            default:
                return;
        }
    }
}
