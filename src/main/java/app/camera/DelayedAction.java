/*
 * Runs a posted step chosen by kind on the object it was built with; kind 21 writes the camera
 * fragment's cropped bitmap to a JPEG file and then starts processing it, while any other kind
 * does nothing.
 */
package app.camera;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The app's posted actions: one Runnable, one branch per kind. */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21: {
                // The camera's cropped picture is saved, its path kept, and the upload started.
                CameraFragment fragment = (CameraFragment) target;
                // Uses the external cache when there is one, otherwise the app's internal cache;
                // the millisecond timestamp gives each scan its own file name.
                File dir = fragment.hostActivity.getExternalCacheDir() != null
                        ? fragment.hostActivity.getExternalCacheDir() : fragment.hostActivity.getCacheDir();
                File file = new File(dir, "scan_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    fragment.croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    // When the write fails, imagePath keeps its old value and processing is not
                    // started.
                    return;
                }
                fragment.imagePath = file.getAbsolutePath();
                CameraFragment.startProcessing(fragment);
                return;
            }
            default:
                return;
        }
    }
}
