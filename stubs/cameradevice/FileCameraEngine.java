// Stand-in for the camera device under com.otaliastudios.cameraview (the Camera1/Camera2
// engines): opening, binding and previewing need no hardware, the flash and focus only take
// their settings, no preview frames are delivered, and a picture is the JPEG of the image file
// named by the system property "scannerapp.camera.picture" (JPEG bytes as they are, any other
// image format re-encoded as JPEG). Without that setting, or with an unreadable file, the
// picture fails with CameraException.REASON_PICTURE_FAILED, as a camera would.
package cameradevice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.engine.CameraBaseEngine;
import com.otaliastudios.cameraview.engine.orchestrator.CameraState;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.FrameManager;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.metering.MeteringRegions;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileCameraEngine extends CameraBaseEngine {

    /** System property naming the image file that every picture is taken of. */
    public static final String PICTURE_PROPERTY = "scannerapp.camera.picture";

    public FileCameraEngine(Callback callback) {
        super(callback);
    }

    @Override
    protected boolean collectCameraInfo(Facing facing) {
        // The sensor offset is fixed at 0 for both facings, where the library's engines read it
        // from the device's camera info.
        getAngles().setSensorOffset(facing, 0);
        return true;
    }

    @Override
    protected Task<CameraOptions> onStartEngine() {
        CameraOptions options = new CameraOptions() {
            {
                supportedFacing.addAll(Arrays.asList(Facing.BACK, Facing.FRONT));
                supportedFlash.addAll(Arrays.asList(Flash.OFF, Flash.ON, Flash.AUTO, Flash.TORCH));
                supportedWhiteBalance.add(WhiteBalance.AUTO);
                supportedHdr.add(Hdr.OFF);
                supportedPictureFormats.add(PictureFormat.JPEG);
                autoFocusSupported = true;
            }
        };
        mCameraOptions = options;
        return Tasks.forResult(options);
    }

    @Override
    protected Task<Void> onStopEngine() {
        mCameraOptions = null;
        return Tasks.forResult(null);
    }

    @Override
    protected Task<Void> onStartBind() {
        // Preview and capture sizes both become the blank view's surface size, not sizes reported
        // by camera hardware.
        mPreviewStreamSize = getPreview() == null ? null : getPreview().getSurfaceSize();
        mCaptureSize = mPreviewStreamSize;
        return Tasks.forResult(null);
    }

    @Override
    protected Task<Void> onStopBind() {
        mPreviewStreamSize = null;
        mCaptureSize = null;
        return Tasks.forResult(null);
    }

    @Override
    protected Task<Void> onStartPreview() {
        return Tasks.forResult(null);
    }

    @Override
    protected Task<Void> onStopPreview() {
        return Tasks.forResult(null);
    }

    @Override
    protected void onTakePicture(PictureResult.Stub stub, boolean doMetering) {
        try {
            String path = System.getProperty(PICTURE_PROPERTY);
            if (path == null || path.isEmpty()) throw new IOException("no picture file: set -D" + PICTURE_PROPERTY);
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + path);
            boolean jpeg = bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
            if (!jpeg) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                bytes = out.toByteArray();
            }
            stub.data = bytes;
            stub.size = new Size(bounds.outWidth, bounds.outHeight);
            // Rotation is always 0 and the size is the image file's own, whereas a real capture
            // carries the sensor's orientation.
            stub.rotation = 0;
            stub.format = PictureFormat.JPEG;
            onPictureResult(stub, null);
        } catch (IOException | RuntimeException e) {
            onPictureResult(null, new CameraException(e, CameraException.REASON_PICTURE_FAILED));
        }
    }

    @Override
    protected void onTakePictureSnapshot(PictureResult.Stub stub, AspectRatio outputRatio, boolean doMetering) {
        onTakePicture(stub, doMetering);
    }

    @Override
    protected void onTakeVideo(VideoResult.Stub stub) {
        // Every video request fails at once with REASON_VIDEO_FAILED, unlike the library's
        // engines, which record a video.
        onVideoResult(null, new CameraException(CameraException.REASON_VIDEO_FAILED));
    }

    @Override
    protected void onTakeVideoSnapshot(VideoResult.Stub stub, AspectRatio outputRatio) {
        onVideoResult(null, new CameraException(CameraException.REASON_VIDEO_FAILED));
    }

    @Override
    public void startAutoFocus(final Gesture gesture, MeteringRegions regions, final PointF legacyPoint) {
        // Focus is reported as started and then successful in one scheduled step, with the
        // metering regions ignored. The library's engines wait for the camera's own focus result.
        getOrchestrator().scheduleStateful("auto focus", CameraState.ENGINE, () -> {
            getCallback().dispatchOnFocusStart(gesture, legacyPoint);
            getCallback().dispatchOnFocusEnd(gesture, true, legacyPoint);
        });
    }

    @Override
    protected FrameManager instantiateFrameManager(int poolSize) {
        return new ByteBufferFrameManager(poolSize, null);
    }

    @Override
    protected void onPreviewStreamSizeChanged() {
    }

    @Override
    protected List<Size> getPreviewStreamAvailableSizes() {
        return mPreviewStreamSize == null ? Collections.<Size>emptyList() : Collections.singletonList(mPreviewStreamSize);
    }

    @Override
    protected List<Size> getFrameProcessingAvailableSizes() {
        return getPreviewStreamAvailableSizes();
    }

    @Override
    public void setZoom(float zoom, PointF[] points, boolean notify) {
        mZoomValue = zoom;
        if (notify) getCallback().dispatchOnZoomChanged(zoom, points);
    }

    @Override
    public void setExposureCorrection(float value, float[] bounds, PointF[] points, boolean notify) {
        mExposureCorrectionValue = value;
        if (notify) getCallback().dispatchOnExposureCorrectionChanged(value, bounds, points);
    }

    @Override
    public void setFlash(Flash flash) {
        mFlash = flash;
    }

    @Override
    public void setWhiteBalance(WhiteBalance whiteBalance) {
        mWhiteBalance = whiteBalance;
    }

    @Override
    public void setHdr(Hdr hdr) {
        mHdr = hdr;
    }

    @Override
    public void setLocation(Location location) {
        mLocation = location;
    }

    @Override
    public void setPictureFormat(PictureFormat pictureFormat) {
        mPictureFormat = pictureFormat;
    }

    @Override
    public void setPreviewFrameRate(float previewFrameRate) {
        mPreviewFrameRate = previewFrameRate;
    }

    @Override
    public void setHasFrameProcessors(boolean hasFrameProcessors) {
        mHasFrameProcessors = hasFrameProcessors;
    }

    @Override
    public void setFrameProcessingFormat(int format) {
        mFrameProcessingFormat = format;
    }

    @Override
    public void setPlaySounds(boolean playSounds) {
        mPlaySounds = playSounds;
    }
}
