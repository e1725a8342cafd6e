package app.camera;

import android.view.MotionEvent;
import android.view.View;

import com.otaliastudios.cameraview.controls.Flash;

/**
 * A touch while the result card is visible hides the card and, unless cameraView.isOpened() is true,
 * restores the flash button, turns the torch off and reopens the camera.
 */
public final class TorchResetTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (scanner.resultCard.getVisibility() != View.VISIBLE) {
            return false;
        }
        scanner.resultCard.setVisibility(View.GONE);
        if (scanner.cameraView.isOpened()) {
            return false;
        }
        scanner.flashIcon.setOnClickListener(scanner);
        scanner.flashIcon.setEnabled(true);
        if (scanner.cameraView.getFlash() == Flash.TORCH) {
            scanner.cameraView.setFlash(Flash.OFF);
        }
        scanner.cameraView.open();
        // Returns false in every branch, so the touch always passes on to other handlers.
        return false;
    }

    public TorchResetTouchListener(CameraFragment cameraFragment) {
        this.scanner = cameraFragment;
    }

    public final CameraFragment scanner;
}
