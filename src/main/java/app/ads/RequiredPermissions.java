/*
 * Holds the camera and external storage write permissions as one array.
 */
package app.ads;

import android.Manifest;

public class RequiredPermissions {

    public static final String[] permissions = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
