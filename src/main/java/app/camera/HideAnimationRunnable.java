/*
 * Stops the scan-line animation and hides the line; EquationResponseCallback posts it 500 ms after
 * each reply.
 */
package app.camera;

import android.view.View;

public final class HideAnimationRunnable implements Runnable {
    public HideAnimationRunnable(CameraFragment cameraFragment) {
        this.scanner = cameraFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.scanner.scanLine.setAnimation(null);
        this.scanner.scanLine.setVisibility(View.GONE);
    }
    public final CameraFragment scanner;
}
