package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

public final class c_2 {

    /**
     * Returns the first orientation any parser reports. Returns -1 for a null stream, an empty
     * list, or when every parser returns -1.
     */
    public static int a(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        InputStream is2 = is;
        if (!is.markSupported()) {
            is2 = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // allow up to 5 MB to be read before resetting the stream
        is2.mark(5242880);
        // The limit 5242880 is 5 × 1024 × 1024 bytes. If a parser reads past it, reset may throw
        // IOException and end the loop.
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            int orientation;
            ImageHeaderParser parser = parsers.get(i);
            try {
                orientation = parser.getOrientation(is2, byteArrayPool);
            }
            finally {
                // reset runs in finally, so the stream goes back to the mark even when a parser
                // throws.
                is2.reset();
            }
            if (orientation == -1) continue;
            return orientation;
        }
        return -1;
    }

    /**
     * parserCallback must be a com.bumptech.glide.load.b_2 instance; any other c_2.a_2 fails the
     * cast with ClassCastException.
     */
    public static int b(List<ImageHeaderParser> parsers, a_2 parserCallback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation = ((com.bumptech.glide.load.b_2) parserCallback).a(parser);
            if (orientation == -1) continue;
            return orientation;
        }
        return -1;
    }

    /**
     * Same loop as a(), but for the image type, with UNKNOWN taking the place of -1.
     */
    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream is2 = is;
        if (!is.markSupported()) {
            is2 = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // allow up to 5 MB to be read before resetting the stream
        is2.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            ImageHeaderParser.ImageType type;
            ImageHeaderParser parser = parsers.get(i);
            try {
                type = parser.getType(is2);
            }
            finally {
                is2.reset();
            }
            if (type == ImageHeaderParser.ImageType.UNKNOWN) continue;
            return type;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            ImageHeaderParser.ImageType type;
            ImageHeaderParser parser = parsers.get(i);
            try {
                type = parser.getType(buffer);
            }
            finally {
                // ByteBufferUtil.rewind runs on the buffer after each parser, even one that throws, before the
                // next parser reads it.
                ByteBufferUtil.rewind(buffer);
            }
            if (type == ImageHeaderParser.ImageType.UNKNOWN) continue;
            return type;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * parserCallback must be a com.bumptech.glide.load.a_2 instance, or the cast throws
     * ClassCastException.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, b_2 parserCallback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = ((com.bumptech.glide.load.a_2) parserCallback).a(parser);
            if (type == ImageHeaderParser.ImageType.UNKNOWN) continue;
            return type;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * The names of these empty interfaces cross: top-level b_2 implements a_2 and top-level a_2
     * implements b_2.
     */
    public static interface a_2 {
    }

    public static interface b_2 {
    }
}
