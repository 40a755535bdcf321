/*
 * Runs ImageHeaderParserHelper over a list whose first parser reads ahead and learns nothing. The
 * DefaultImageHeaderParser after it can only find the JPEG type and its orientation if the helper
 * rewinds the input between parsers. Streams that cannot mark, ByteBuffers, and null input of
 * either kind are covered.
 */
package com.bumptech.glide.load

import android.app.Application
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // Glide logs through android.util.Log
class ImageHeaderParserHelperTest {
    // JPEG with an EXIF segment giving orientation 6.
    private val jpeg = intArrayOf(
        0xFF, 0xD8, 0xFF, 0xE1, 0, 34, 0x45, 0x78, 0x69, 0x66, 0, 0,
        0x4D, 0x4D, 0, 0x2A, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, 0, 0,
    ).let { v -> ByteArray(v.size) { v[it].toByte() } }

    // Reads ahead and knows nothing: the next parser must still start at the beginning.
    private val skimmer = object : ImageHeaderParser {
        override fun getType(s: InputStream) = ImageHeaderParser.ImageType.UNKNOWN.also { s.read(ByteArray(3)) }
        override fun getType(b: ByteBuffer) = ImageHeaderParser.ImageType.UNKNOWN.also { b.position(3) }
        override fun getOrientation(s: InputStream, p: ArrayPool) = -1.also { s.read(ByteArray(3)) }
        // Orientation on a buffer leaves the position untouched, so only the type lookup tests
        // buffer rewinding.
        override fun getOrientation(b: ByteBuffer, p: ArrayPool) = -1
    }
    private val parsers = listOf(skimmer, DefaultImageHeaderParser())
    /**
     * Supplies the byte arrays borrowed while a stream is read.
     */
    private val pool = LruArrayPool()
    /**
     * With markSupported false, the stream's own mark and reset cannot be used, so the helper must
     * buffer the stream itself to rewind it after the skimmer.
     */
    private fun unmarkable() = object : FilterInputStream(ByteArrayInputStream(jpeg)) {
        override fun markSupported() = false
    }

    @Test
    fun streamsAreWrappedAndResetBetweenParsers() {
        // JPEG can only come from the second parser, which needs to start at byte 0 again.
        assertEquals(ImageHeaderParser.ImageType.JPEG, ImageHeaderParserHelper.getType(pool, unmarkable(), parsers))
        assertEquals(6, ImageHeaderParserHelper.getOrientation(pool, unmarkable(), parsers))
        // Null input gives UNKNOWN for the type and -1 for the orientation.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParserHelper.getType(pool, null, parsers))
        assertEquals(-1, ImageHeaderParserHelper.getOrientation(pool, null, parsers))
    }

    @Test
    fun buffersAreRewoundAfterEachParser() {
        val buffer = ByteBuffer.wrap(jpeg)
        assertEquals(ImageHeaderParser.ImageType.JPEG, ImageHeaderParserHelper.getType(parsers, buffer))
        // The buffer is left at position 0 once the parsers are done.
        assertEquals(0, buffer.position())
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParserHelper.getType(parsers, null))
    }
}
