package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Reads the orientation from the rewinder's file descriptor using one parser. c_2.b casts its
 * callback to this class.
 */
public final class b_2
implements c_2.a_2 {

    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public b_2(
            ParcelFileDescriptorRewinder fileDescriptorRewinder, ArrayPool arrayPool) {
        this.a = fileDescriptorRewinder;
        this.b = arrayPool;
    }

    public final int a(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            return imageHeaderParser.getOrientation(bufferedInputStream, this.b);
        }
        finally {
            // The stream stays null only if opening the descriptor or building the buffered stream threw, and then
            // release() is skipped. rewindAndGet() runs again whether the parser returned or threw.
            if (bufferedInputStream != null) {
                bufferedInputStream.release();
            }
            this.a.rewindAndGet();
        }
    }
}
