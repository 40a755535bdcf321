/*
 * Feeds a hand-built run of SEI messages to SeiCaptionParser and records what each SampleOutput
 * receives. It checks that only the well-formed caption payloads are written, and that every
 * output gets them. A second test covers the suppressed-exception helper and the pass-through
 * transcode.
 */
package app.util

import android.app.Application
import ads.ByteReader
import ads.SampleOutput
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.SimpleResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the util classes need no app setup
class SeiCaptionParserTest {
    /**
     * Copies every byte it is offered, and one line per metadata call holding time, flags and
     * size, so both can be compared as lists.
     */
    private class Recorder : SampleOutput {
        val data = mutableListOf<Int>()
        val meta = mutableListOf<String>()
        override fun writeSampleData(length: Int, reader: ByteReader) = repeat(length) { data += reader.readUnsignedByte() }
        override fun writeSampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?) {
            meta += "$timeUs $flags $size"
        }
    }

    /**
     * The parser must step over the non-caption, wrong-identifier and overlong entries to reach
     * the two captions between them.
     */
    private val sei = intArrayOf(
        5, 2, 0, 0, // not a caption message
        4, 16, 181, 0, 49, 0x47, 0x41, 0x39, 0x34, 3, 0x42, 0xFF, 1, 2, 3, 4, 5, 6, // ATSC "GA94", 2 triples
        4, 16, 181, 0, 49, 0x58, 0x58, 0x58, 0x58, 3, 0x42, 0xFF, 9, 9, 9, 9, 9, 9, // wrong identifier
        4, 10, 181, 0, 47, 3, 0, 0x41, 0xFF, 7, 8, 9, // DirecTV, 1 triple
        4, 200, 181, 0, 47, 3, 0, 0x41, 0xFF, 9, 9, 9, // a caption, but its size runs past the end: skipped
    ).let { v -> ByteArray(v.size) { v[it].toByte() } }

    @Test
    fun parseSeiNalUnitsWritesCaptionsToEveryOutput() {
        val outputs = arrayOf(Recorder(), Recorder())
        SeiCaptionParser.parseSeiNalUnits(1000L, ByteReader(sei), outputs.map { it as SampleOutput }.toTypedArray())
        for (o in outputs) {
            // Six bytes come from the ATSC message, then three from the DirecTV one. Each message
            // adds one metadata entry, sized 6 and then 3.
            assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8, 9), o.data)
            assertEquals(listOf("1000 1 6", "1000 1 3"), o.meta)
        }
        val unset = Recorder()
        // With this time, the caption bytes are still written but no metadata call is made.
        SeiCaptionParser.parseSeiNalUnits(-9223372036854775807L, ByteReader(sei), arrayOf(unset))
        assertEquals(9, unset.data.size)
        assertTrue(unset.meta.isEmpty())
    }

    @Test
    fun addSuppressedExceptionAndTranscode() {
        val th = RuntimeException()
        val other = RuntimeException()
        SeiCaptionParser.addSuppressedException(th, other)
        // Adding an exception to itself is ignored and throws nothing, so only other is recorded.
        SeiCaptionParser.addSuppressedException(th, th)
        assertEquals(listOf(other), th.suppressed.toList())
        val resource = SimpleResource("x")
        // transcode hands back the very resource it was given.
        assertSame(resource, SeiCaptionParser.INSTANCE.transcode(resource, Options()))
    }
}
