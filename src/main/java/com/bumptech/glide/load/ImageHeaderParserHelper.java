/*
 * Asks a list of image header parsers, in order, for an image's type or orientation, read from
 * either a stream or a ByteBuffer. Every parser starts from the same place, because the stream is
 * marked once and reset after each parser, and the buffer is rewound. The first definite answer
 * wins; if no parser gives one, the result is UNKNOWN or -1.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserHelper {

    /**
     * Each parser is tried in list order and the first type other than UNKNOWN wins. A null stream
     * or an empty list gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(ArrayPool arrayPool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // reset() must work between parsers, so a stream without mark support is wrapped first.
        if (!inputStream.markSupported()) {
            // The wrapper takes its buffer from the given ArrayPool, so the pool passed in backs
            // the buffering.
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // The mark holds for 5242880 bytes (5 × 1024 × 1024). A parser that reads past that can
        // make reset() fail.
        inputStream.mark(5242880);
        // With an empty list the loop never runs, and UNKNOWN comes back without reading the
        // stream.
        for (int i = 0; i < list.size(); i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                // Example: with parsers [A, B], A gives UNKNOWN, the stream is reset, and B reads
                // from the mark; if B gives JPEG, JPEG is returned and finally still resets the
                // stream.
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // This runs in finally, so the next parser and the caller start at the mark again,
                // even after a return or an exception.
                inputStream.reset();
            }
        }
        // Reached only when every parser gave UNKNOWN; the stream is back at its mark.
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Same walk as getType(), but for orientation. -1 means no parser knew it, and a null stream also
     * gives -1.
     */
    public static int getOrientation(ArrayPool arrayPool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        // A null stream returns before any wrapping, so the pool is not touched.
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        for (int i = 0; i < list.size(); i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                // Unlike the type walk, each parser here also receives the ArrayPool.
                int orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                inputStream.reset();
            }
        }
        // Reached only when every parser gave -1.
        return -1;
    }

    /**
     * The buffer form needs no mark and no pool, because a rewind alone restores the buffer's
     * state.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        // A null buffer gives UNKNOWN without asking any parser, as the stream form does.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // The buffer is rewound after every parser, so each one reads from the same
                // starting point.
                ByteBufferUtil.rewind(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
