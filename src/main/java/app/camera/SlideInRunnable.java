/*
 * Makes the scan line visible and starts the given translate animation on it;
 * HideAnimationRunnable later undoes both.
 */
package app.camera;

import android.view.View;
import android.view.animation.TranslateAnimation;

public final class SlideInRunnable implements Runnable {
    public SlideInRunnable(CameraFragment cameraFragment, TranslateAnimation translateAnimation) {
        // The caller creates the animation, and it is reused each time this runs.
        this.scanner = cameraFragment;
        this.animation = translateAnimation;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.scanner.scanLine.setVisibility(View.VISIBLE);
        this.scanner.scanLine.startAnimation(this.animation);
    }
    public final CameraFragment scanner;
    public final TranslateAnimation animation;
}
