/*
 * Opens this app's page in the system settings, ignoring taps that come within one second of the
 * last accepted tap.
 */
package app.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Example: a tap at 5000 ms after one accepted at 4400 ms is ignored and does not move the
        // timestamp.
        if (SystemClock.elapsedRealtime() - scanner.timestamp < 1000) {
            return;
        }
        scanner.timestamp = SystemClock.elapsedRealtime();
        scanner.hostActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + scanner.hostActivity.getPackageName())));
    }

    public SettingsClickListener(CameraFragment cameraFragment) {
        this.scanner = cameraFragment;
    }

    public final CameraFragment scanner;
}
