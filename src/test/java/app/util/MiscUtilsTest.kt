/*
 * Exercises MiscUtils' coroutine plumbing, AES block doubling, listener-set creation and ad
 * overlay launching under Robolectric. The coroutine tests pass ordinary suspend lambdas through
 * f2, so the helpers receive them in the raw Function2 shape they take. The listener test flips
 * the process-wide Flags.LISTENER_ENABLED and puts it back. The overlay test reads the intents the
 * application queued, taking them off the queue in order.
 */
package app.util

import android.app.Application
import adclient.AdClickListener
import ads.ClickHandler
import ads.EventListener
import ads.Flags
import ads.ListenerEntry
import ads.ListenerExecutor
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import overlay.LaunchIntentInfo
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the util classes need no app setup
class MiscUtilsTest {
    /**
     * On the JVM, a suspend lambda with one parameter is a Function2 that takes its continuation
     * last, so this cast only changes the static type.
     */
    private fun <T> f2(block: Any) = block as Function2<Any?, Continuation<T>, Any?>

    @Test
    fun createsAndInterceptsCoroutineOnce() {
        var asked = 0
        // Counts how often it is asked to intercept, and wraps the continuation without changing
        // how it resumes.
        val interceptor = object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
            override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
                asked++
                return Continuation(continuation.context) { continuation.resumeWith(it) }
            }
        }
        var result: Any? = null
        // The interceptor is placed only in the completion's context, so the created coroutine can
        // only find it there.
        val completion = Continuation<Any?>(interceptor) { result = it.getOrThrow() }
        val block: suspend (String) -> String = { "$it!" }
        val coroutine = MiscUtils.createCoroutineWith("hi", completion, f2<Any?>(block))
        val intercepted = MiscUtils.intercepted(coroutine)
        // The intercepted continuation is cached. The second call returns the same object, and the
        // interceptor has been asked only once.
        assertSame(intercepted, MiscUtils.intercepted(coroutine))
        assertEquals(1, asked)
        // Resuming runs the block with "hi", and its result "hi!" reaches the completion. The
        // block does not suspend, so this happens before resumeWith returns.
        intercepted.resumeWith(Result.success(Unit))
        assertEquals("hi!", result)
        // A plain continuation, not one built by createCoroutineWith, comes back as it is.
        assertSame(completion, MiscUtils.intercepted(completion))
    }

    @Test
    fun launchCoroutineRunsInScopeContextWithDefaultDispatcher() {
        var seen: CoroutineContext? = null
        val block: suspend CoroutineScope.() -> Unit = { seen = coroutineContext }
        // The scope carries a name but no dispatcher, so any dispatcher seen comes from the call
        // or from the default.
        val scope = CoroutineScope(CoroutineName("scope"))
        // Bit 1 drops the given dispatcher: the default one is added.
        runBlocking { MiscUtils.launchCoroutine(scope, Dispatchers.Unconfined, f2<Unit>(block), 3).join() }
        assertEquals("scope", seen!![CoroutineName]!!.name)
        // With mask 3 the lowest bit is set, so the given Unconfined is dropped. The scope has no
        // dispatcher, so Default is added.
        assertSame(Dispatchers.Default, seen!![ContinuationInterceptor])
        // Mask 2 keeps Unconfined, which runs this non-suspending block in the calling thread
        // before launch returns. That is why seen is updated without a join.
        MiscUtils.launchCoroutine(scope, Dispatchers.Unconfined, f2<Unit>(block), 2)
        assertSame(Dispatchers.Unconfined, seen!![ContinuationInterceptor])
    }

    @Test
    fun withCoroutineContextRestoresThreadContext() {
        val local = ThreadLocal<String>()
        // Sets local to "inside" while a coroutine holding this element runs, and puts the
        // previous value back when it leaves.
        val context = local.asContextElement("inside")
        // Serves only as a completion to pass in. The blocks below return without suspending, so
        // their value comes back directly.
        val frame = Continuation<Any?>(EmptyCoroutineContext) {}
        val read: suspend (Any?) -> Any? = { local.get() }
        assertEquals("inside", MiscUtils.withCoroutineContext(context, null, null, f2<Any?>(read), frame))
        // The thread local is back to null after the block returns.
        assertNull(local.get())
        val fail: suspend (Any?) -> Any? = { throw IllegalStateException() }
        assertThrows(IllegalStateException::class.java) { MiscUtils.withCoroutineContext(context, null, null, f2<Any?>(fail), frame) }
        // It is restored the same way when the block throws.
        assertNull(local.get())
    }

    @Test
    fun doubleAesBlock() {
        val block = ByteArray(16).also { it[0] = 0x80.toByte() }
        // Doubling shifts the 128-bit block left by one bit. The bit shifted out of the top is
        // folded back by XOR with 0x87 into the last byte, so a lone top bit becomes 0x87 at the
        // end.
        val doubled = ByteArray(16).also { it[15] = 0x87.toByte() }
        assertArrayEquals(doubled, MiscUtils.doubleAesBlock(block))
        // Only 16-byte blocks are accepted; 15 bytes fail with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { MiscUtils.doubleAesBlock(ByteArray(15)) }
    }

    @Test
    fun createSingletonSetFollowsFlag() {
        val listener = object : EventListener {}
        val executor = object : ListenerExecutor {}
        // While the flag is on, the set holds a single ListenerEntry wrapping the given listener.
        assertSame(listener, (MiscUtils.createSingletonSet(listener, executor).single() as ListenerEntry).listener)
        Flags.LISTENER_ENABLED.set(false)
        // The flag is process-wide, so finally turns it back on even when the assertion fails.
        try {
            assertTrue(MiscUtils.createSingletonSet(listener, executor).isEmpty())
        } finally {
            Flags.LISTENER_ENABLED.set(true)
        }
    }

    @Test
    fun launchAdOverlayStartsAdActivityOrLauncher() {
        val app = RuntimeEnvironment.getApplication()
        val parcel = AdOverlayInfoParcel().apply { o = AdOverlayInfoParcel.VersionInfo().apply { useClientJar = true } }
        // The parcel asks for the client jar and the third argument is true, and both show up as
        // boolean extras on the started intent.
        MiscUtils.launchAdOverlay(app, parcel, true)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.google.android.gms.ads.AdActivity", intent.component!!.className)
        assertTrue(intent.getBooleanExtra("com.google.android.gms.ads.internal.overlay.useClientJar", false))
        assertTrue(intent.getBooleanExtra("shouldCallOnOverlayOpened", false))
        val key = "com.google.android.gms.ads.inernal.overlay.AdOverlayInfo"
        assertSame(parcel, intent.getBundleExtra(key)!!.getParcelable<AdOverlayInfoParcel>(key))
        // Started from the application context, the intent needs the new-task flag, and it carries
        // that flag alone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)

        var clicks = 0
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // With these fields set, the call fires both click callbacks once and starts a view intent
        // for the URL instead of the ad activity.
        parcel.m = 4
        parcel.d = AdClickListener { clicks++ }
        parcel.A = ClickHandler { clicks++ }
        parcel.f = AdOverlayInfoParcel.ActivitySource { activity }
        parcel.c = LaunchIntentInfo().apply { url = "https://example.com"; useActivityContext = true }
        MiscUtils.launchAdOverlay(app, parcel, false)
        val launched = shadowOf(app).nextStartedActivity
        assertEquals(2, clicks)
        assertEquals(Uri.parse("https://example.com"), launched.data)
        // Started from the activity, so no new-task flag.
        assertEquals(0, launched.flags)
    }

    @Test
    fun constructAndApply() {
        // construct hands out an empty ConcurrentHashMap.
        assertTrue((MiscUtils.INSTANCE.construct() as ConcurrentHashMap<*, *>).isEmpty())
        var clicked = false
        // apply invokes the given listener before returning.
        MiscUtils.INSTANCE.apply(AdClickListener { clicked = true })
        assertTrue(clicked)
    }
}
