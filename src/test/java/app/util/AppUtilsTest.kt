/*
 * Checks the AppUtils helpers one behaviour per test: how a failing close is reported, how numbers
 * are read in sequence from a single ByteBuffer, and that setIfAbsent keeps the first value
 * stored. Each test builds its own inputs, so no state carries over between them.
 */
package app.util

import android.app.Application
import com.google.gson.internal.LinkedTreeMap
import java.io.Closeable
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the util classes need no app setup
class AppUtilsTest {
    /**
     * Wraps the given ints as bytes, keeping only the low eight bits of each, so 0xFF can be
     * written for the byte -1.
     */
    private fun buffer(vararg v: Int) = ByteBuffer.wrap(ByteArray(v.size) { v[it].toByte() })

    @Test
    fun closeSuppressedAddsToPendingOrThrows() {
        val failing = Closeable { throw IOException("close") }
        val pending = RuntimeException("pending")
        // With a pending exception, the close failure is attached to it as a suppressed exception
        // rather than thrown.
        AppUtils.closeSuppressed(failing, pending)
        assertEquals("close", pending.suppressed.single().message)
        // With no pending exception, the same failure escapes as the IOException itself.
        assertThrows(IOException::class.java) { AppUtils.closeSuppressed(failing, null) }
    }

    @Test
    fun readsFixedPointAndUnsignedValues() {
        val b = buffer(0x40, 0, 0, 0, 0xC0, 0, 0, 0, 0, 1, 0x80, 0, 0xFF, 0xFF, 0xFF, 0xFF, 0x7F, 0xFF, 0xFF, 0xFF, 0, 0, 0, 2)
        // Each read advances the buffer. The two 2.30 values, the 16.16 value and the uint32 take
        // four bytes each, and the uint64 takes the last eight.
        assertEquals(1.0, AppUtils.readFixedPoint0230(b), 0.0)
        assertEquals(-1.0, AppUtils.readFixedPoint0230(b), 0.0)
        // The bytes 0x00018000 divided by 65536 give the 1.5 asserted here.
        assertEquals(1.5, AppUtils.readFixedPoint1616(b), 0.0)
        assertEquals(4294967295L, AppUtils.readUInt32(b))
        assertEquals(0x7FFFFFFF00000002L, AppUtils.readUInt64(b))
        // 2^63 no longer fits a long.
        assertThrows(RuntimeException::class.java) { AppUtils.readUInt64(buffer(0x80, 0, 0, 0, 0, 0, 0, 0)) }
    }

    @Test
    fun setIfAbsentKeepsStoredValueAndConstructGivesEmptyMap() {
        val ref = AtomicReference<RuntimeException>()
        val first = RuntimeException()
        AppUtils.setIfAbsent(ref, first)
        // The second call finds a value already stored and leaves it in place.
        AppUtils.setIfAbsent(ref, RuntimeException())
        assertSame(first, ref.get())
        assertTrue((AppUtils().construct() as LinkedTreeMap<*, *>).isEmpty())
    }
}
