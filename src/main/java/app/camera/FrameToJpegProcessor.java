package app.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

import ob.d_2;

public final class FrameToJpegProcessor implements d_2 {
    public static final FrameToJpegProcessor INSTANCE = new FrameToJpegProcessor();

    @Override // ob.d_2
    public final void a(ob.b_2 frame) {
        frame.a();
        // 17 is ImageFormat.NV21, a format YuvImage accepts. Frames in other formats or without
        // byte-array data are skipped.
        if (frame.f == 17) {
            frame.a();
            if (frame.b.getClass() == byte[].class) {
                frame.a();
                byte[] data = (byte[]) frame.b;
                frame.a();
                int format = frame.f;
                frame.a();
                int width = frame.e.l;
                frame.a();
                int height = frame.e.m;
                YuvImage yuvImage = new YuvImage(data, format, width, height, null);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                frame.a();
                int rectWidth = frame.e.l;
                frame.a();
                int rectHeight = frame.e.m;
                // Compresses the whole frame at quality 100, then decodes the JPEG bytes back into
                // a Bitmap.
                yuvImage.compressToJpeg(new Rect(0, 0, rectWidth, rectHeight), 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                decodeByteArray.toString();
            }
        }
    }

}
