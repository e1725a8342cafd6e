/*
 * Runs a list of image header parsers in list order over one image source and returns the first
 * orientation or image type any of them reports, or -1 or UNKNOWN when none can tell. The stream
 * methods mark the stream once and reset it after every parser, so each parser reads from the same
 * start. A stream that can't mark is first wrapped in a RecyclableBufferedInputStream backed by
 * the array pool. The ByteBuffer method rewinds the buffer instead, and the Internal methods leave
 * all reading to a reader object that gets one parser at a time. An earlier parser's answer wins,
 * so later parsers don't run once one reports a value.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

public final class ImageHeaderParsers {

    /**
     * A null stream or an empty parser list gives -1; on return the stream has been reset to the
     * mark set below.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        InputStream markableStream = is;
        if (!is.markSupported()) {
            // reset() only works on a stream that supports mark, so the wrapper's buffer, taken
            // from byteArrayPool, is what makes rereading possible.
            markableStream = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // allow up to 5 MB to be read before resetting the stream
        markableStream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            int orientation;
            ImageHeaderParser parser = parsers.get(i);
            try {
                orientation = parser.getOrientation(markableStream, byteArrayPool);
            }
            finally {
                // Resetting in finally puts the stream back at the mark even when a parser throws;
                // the exception still propagates, so later parsers are skipped.
                markableStream.reset();
            }
            // -1 means this parser could not read an orientation, so the next one gets the same
            // bytes.
            if (orientation == -1) continue;
            return orientation;
        }
        return -1;
    }

    /**
     * parserCallback must be a ParcelFileDescriptorOrientationReader; any other OrientationReader
     * fails the cast with ClassCastException.
     */
    public static int getOrientationInternal(List<ImageHeaderParser> parsers, OrientationReader parserCallback) throws IOException {
        // There is no stream or reset handling here; whatever state the reader keeps between
        // parsers is its own concern. An empty list gives -1.
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            // The reader runs the parser on its own source and returns -1 when the parser finds
            // nothing.
            int orientation = ((ParcelFileDescriptorOrientationReader) parserCallback).getOrientation(parser);
            if (orientation == -1) continue;
            return orientation;
        }
        return -1;
    }

    /**
     * Same loop as getOrientation(), but for the image type, with UNKNOWN taking the place of -1.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream markableStream = is;
        if (!is.markSupported()) {
            markableStream = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // allow up to 5 MB to be read before resetting the stream
        markableStream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            ImageHeaderParser.ImageType type;
            ImageHeaderParser parser = parsers.get(i);
            try {
                type = parser.getType(markableStream);
            }
            finally {
                markableStream.reset();
            }
            if (type == ImageHeaderParser.ImageType.UNKNOWN) continue;
            return type;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * A null buffer or an empty list gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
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
            // UNKNOWN means this parser did not recognise the data, so the rewound buffer goes to
            // the next parser.
            if (type == ImageHeaderParser.ImageType.UNKNOWN) continue;
            return type;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * parserCallback must be a ParcelFileDescriptorTypeReader, or the cast throws
     * ClassCastException.
     */
    public static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> parsers, TypeReader parserCallback) throws IOException {
        // Works like getOrientationInternal, but the reader returns a type and UNKNOWN passes to
        // the next parser.
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = ((ParcelFileDescriptorTypeReader) parserCallback).getType(parser);
            if (type == ImageHeaderParser.ImageType.UNKNOWN) continue;
            return type;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Empty marker interfaces: ParcelFileDescriptorOrientationReader implements OrientationReader
     * and ParcelFileDescriptorTypeReader implements TypeReader.
     */
    public static interface OrientationReader {
    }

    public static interface TypeReader {
    }
}
