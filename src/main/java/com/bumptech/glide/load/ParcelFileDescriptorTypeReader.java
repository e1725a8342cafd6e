package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Reads the image type from the rewinder's file descriptor using one parser.
 * ImageHeaderParsers.getTypeInternal casts its callback to this class.
 */
public final class ParcelFileDescriptorTypeReader
implements ImageHeaderParsers.TypeReader {

    public final ParcelFileDescriptorRewinder rewinder;
    public final ArrayPool arrayPool;

    public ParcelFileDescriptorTypeReader(ParcelFileDescriptorRewinder fileDescriptorRewinder, ArrayPool arrayPool) {
        this.rewinder = fileDescriptorRewinder;
        this.arrayPool = arrayPool;
    }

    public final ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
            return imageHeaderParser.getType(bufferedInputStream);
        }
        finally {
            // The stream stays null only if opening the descriptor or building the buffered stream threw, and then
            // release() is skipped. rewindAndGet() runs again whether the parser returned or threw.
            if (bufferedInputStream != null) {
                bufferedInputStream.release();
            }
            this.rewinder.rewindAndGet();
        }
    }
}
