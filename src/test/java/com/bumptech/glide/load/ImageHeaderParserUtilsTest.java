/*
 * Checks that ImageHeaderParsers asks its parsers in list order and hands each one the data from
 * its start, for streams, byte buffers and file descriptors. It returns the first known answer,
 * and -1 or UNKNOWN otherwise. NOBODY is placed first and consumes input while knowing no format,
 * so a correct answer from DefaultImageHeaderParser after it shows the helpers reset the data
 * between parsers. Streams are made unmarkable, so the helpers cannot rely on the caller's mark
 * and must buffer the stream themselves.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The header helpers ImageHeaderParsers (with the file-descriptor readers) as Glide's decoders call them. */
@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParserUtilsTest {
    /** A JPEG header whose EXIF says orientation 6 (rotate 90). */
    static final byte[] JPEG = {
            (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
            (byte) 0xFF, (byte) 0xD9};

    /** A parser that reads some bytes and knows no format: the next parser must see the start. */
    static final ImageHeaderParser NOBODY = new ImageHeaderParser() {
        // Skipping 4 bytes means a later parser reading the same stream without a reset would miss
        // the start of the header.
        public ImageType getType(InputStream is) throws java.io.IOException { is.skip(4); return ImageType.UNKNOWN; }
        // Moves the buffer's position forward by one byte.
        public ImageType getType(ByteBuffer buffer) { buffer.get(); return ImageType.UNKNOWN; }
        // Reads one byte before giving up.
        public int getOrientation(InputStream is, ArrayPool pool) throws java.io.IOException { is.read(); return -1; }
        public int getOrientation(ByteBuffer buffer, ArrayPool pool) { return -1; }
    };

    /**
     * The helpers may borrow byte arrays from this pool while buffering.
     */
    final ArrayPool pool = new LruArrayPool();
    /**
     * Order matters: NOBODY must come before the parser that knows JPEG.
     */
    final List<ImageHeaderParser> parsers = List.of(NOBODY, new DefaultImageHeaderParser());

    static InputStream unmarkable(byte[] bytes) {
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            // Only markSupported is changed; reads still go straight to the byte array.
            @Override public boolean markSupported() { return false; }
        };
    }

    @Test
    public void readsOrientationAndTypeFromStreamBufferAndFileDescriptor() throws Exception {
        assertEquals(6, ImageHeaderParsers.getOrientation(parsers, unmarkable(JPEG), pool));
        assertEquals(ImageHeaderParser.ImageType.JPEG, ImageHeaderParsers.getType(parsers, unmarkable(JPEG), pool));
        // NOBODY advanced the buffer by one byte, so JPEG here means the position was restored
        // before the next parser.
        assertEquals(ImageHeaderParser.ImageType.JPEG, ImageHeaderParsers.getType(parsers, ByteBuffer.wrap(JPEG)));

        // Robolectric cannot seek a descriptor back (Glide's rewinder is unsupported there), so
        // each descriptor reading gets a fresh descriptor and one parser.
        List<ImageHeaderParser> glide = List.of(new DefaultImageHeaderParser());
        // The same bytes give 6 through a descriptor, as they do through a stream.
        assertEquals(6, ImageHeaderParsers.getOrientationInternal(glide, new ParcelFileDescriptorOrientationReader(rewinder(JPEG), pool)));
        assertEquals(ImageHeaderParser.ImageType.JPEG, ImageHeaderParsers.getTypeInternal(glide, new ParcelFileDescriptorTypeReader(rewinder(JPEG), pool)));
        // With only NOBODY the descriptor paths fall back to -1 and UNKNOWN, as the stream and
        // buffer paths do below.
        assertEquals(-1, ImageHeaderParsers.getOrientationInternal(List.of(NOBODY), new ParcelFileDescriptorOrientationReader(rewinder(JPEG), pool)));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParsers.getTypeInternal(List.of(NOBODY), new ParcelFileDescriptorTypeReader(rewinder(JPEG), pool)));
    }

    static ParcelFileDescriptorRewinder rewinder(byte[] bytes) throws java.io.IOException {
        // A new temp file per call, holding the given bytes.
        File file = File.createTempFile("header", ".jpg");
        Files.write(file.toPath(), bytes);
        // Opened read-only; the rewinder wraps the descriptor for the readers.
        return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    @Test
    public void unknownWhenNoParserKnowsOrThereIsNoData() throws Exception {
        List<ImageHeaderParser> none = List.of(NOBODY);
        // NOBODY alone knows no format, so every form of input gives -1 or UNKNOWN.
        assertEquals(-1, ImageHeaderParsers.getOrientation(none, unmarkable(JPEG), pool));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParsers.getType(none, unmarkable(JPEG), pool));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParsers.getType(none, ByteBuffer.wrap(JPEG)));
        // Null input gives the same answers even though the list holds a parser that knows JPEG.
        assertEquals(-1, ImageHeaderParsers.getOrientation(parsers, null, pool));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParsers.getType(parsers, null, pool));
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParsers.getType(parsers, null));
    }
}
