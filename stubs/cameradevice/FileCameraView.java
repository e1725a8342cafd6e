// Stand-in for the camera device behind com.otaliastudios.cameraview.CameraView (the real
// library class, cameraview 2.7.2): this CameraView's engine is FileCameraEngine and its preview
// is BlankPreview, so there is no camera hardware to open. The picture it takes is the image file
// named by the system property "scannerapp.camera.picture".
package cameradevice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.engine.CameraEngine;
import com.otaliastudios.cameraview.preview.CameraPreview;

public class FileCameraView extends CameraView {

    public FileCameraView(Context context) {
        super(context);
    }

    public FileCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CameraEngine instantiateCameraEngine(Engine engine, CameraEngine.Callback callback) {
        return new FileCameraEngine(callback);
    }

    @Override
    protected CameraPreview instantiatePreview(Preview preview, Context context, ViewGroup container) {
        return new BlankPreview(context, container);
    }
}
