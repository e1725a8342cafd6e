// Stand-in for the camera preview of com.otaliastudios.cameraview (no camera stream here): a
// blank black view whose size, once laid out, is the preview surface.
package cameradevice;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.otaliastudios.cameraview.preview.CameraPreview;

public class BlankPreview extends CameraPreview<View, Void> {

    public BlankPreview(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        View view = new View(context);
        view.setBackgroundColor(Color.BLACK);
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int width = right - left, height = bottom - top;
            if (width <= 0 || height <= 0) return;
            if (!hasSurface()) dispatchOnSurfaceAvailable(width, height);
            else if (width != oldRight - oldLeft || height != oldBottom - oldTop) dispatchOnSurfaceSizeChanged(width, height);
        });
        parent.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public View getRootView() {
        return getView();
    }

    @Override
    public Void getOutput() {
        // The output here is always null, so no surface is ever handed out to draw frames into,
        // unlike the library's own previews, which expose a surface.
        return null;
    }

    @Override
    public Class<Void> getOutputClass() {
        return Void.class;
    }
}
