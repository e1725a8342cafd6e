/*
 * Stores the CameraFragment it is built with in a public field, for use as a crop drag helper
 * listener.
 */
package app.camera;

import crop.CropDragHelper;

public final class CameraEventListener implements CropDragHelper.Listener {
    public CameraEventListener(CameraFragment cameraFragment) {
        this.scanner = cameraFragment;
    }

    public final CameraFragment scanner;
}
