/*
 * Turns NV21 camera frames into a Bitmap by compressing the whole frame to JPEG at quality 100 and
 * decoding those bytes. INSTANCE is a shared processor that keeps no state between frames.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

public final class FrameToJpegProcessor implements FrameProcessor {
    public static final FrameToJpegProcessor INSTANCE = new FrameToJpegProcessor();

    @Override // FrameProcessor
    public final void process(Frame frame) {
        // NV21 is a format YuvImage accepts. Frames in other formats or without byte-array data
        // are skipped.
        if (frame.getFormat() == ImageFormat.NV21) {
            // Frame data can be of other types; only a byte array can be passed to YuvImage.
            if (frame.getData().getClass() == byte[].class) {
                byte[] data = (byte[]) frame.getData();
                int format = frame.getFormat();
                int width = frame.getSize().getWidth();
                int height = frame.getSize().getHeight();
                // Null strides let YuvImage derive the row strides from the width for NV21.
                YuvImage yuvImage = new YuvImage(data, format, width, height, null);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The rect covers the full frame, so nothing is cropped; for example, a 640x480
                // frame gives Rect(0, 0, 640, 480).
                yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                bitmap.toString();
            }
        }
    }

}
