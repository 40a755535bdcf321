/*
 * Follows the app from the splash screen to MainActivity and checks what surrounds it. That covers
 * the config handed along, the open ad on returning to the foreground, the once-per-logger
 * lifecycle call, the update dialog and the in-app review request. Several tests change the shared
 * ad settings or Koin state and rely on AppTest's reset after each one.
 */
package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy

import admob.AdmobOpenAdManager
import adsconfig.AdConstants
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MethodCallsLogger
import androidx.startup.InitializationProvider
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.main.MainActivity
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.splash.SplashActivity
import config.AppConfig
import e2.AssetStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import review.ReviewException
import splashobserver.SplashObserver
import splashviewmodel.SplashViewModel

class AppStartTest : AppTest() {

    @Test
    fun splashOpensMainWithItsConfigOnceTheOpenAdChainEnds() {
        // A blank unit id fails the first load, so the chain loads its second type.
        AdConstants.adUnitPrimaryId = ""
        // The primary type 1 fails on the blank unit and the secondary type 1 loads, so an open ad
        // is shown before the splash moves on.
        setAdTypes(1, 1, 0, 0)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash finishes itself only once the open ad chain has ended.
        idleUntil { splash.isFinishing }

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The config read for this package travels to MainActivity as the configApp extra.
        assertEquals("https://example.com/privacy", next.getParcelableExtra("configApp", AppConfig::class.java)!!.privacyPolicyUrl)
        assertTrue(ShadowLog.getLogsForTag("AppOpenAdManager").any { it.msg == "Will show ad." })
    }

    @Test
    fun packageWithNoConfigStillOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { splash.isFinishing }
        // Takes the splash's own MainActivity intent off the queue, so the next one can only come
        // from the observer below.
        shadowOf(splash).nextStartedActivity

        // An unknown package has no config, yet the observer still starts MainActivity.
        SplashViewModel(AssetStorage(splash.assets)).loadConfig("no.such.package").observeForever(SplashObserver(splash))
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        // The extra may be absent or null, and either is accepted.
        assertFalse(next.hasExtra("configApp") && next.getParcelableExtra("configApp", AppConfig::class.java) != null)
        // MainActivity must come up from that intent with no config.
        assertNotNull(Robolectric.buildActivity(MainActivity::class.java, next).setup().get())
    }

    @Test
    fun returnToForegroundShowsTheLoadedOpenAdAndLoadsAnother() {
        // Runs the androidx.startup initializers, as a real process start would, before
        // MainActivity is created.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val admob = GlobalContext.get().get<AdmobOpenAdManager>()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.pause().stop()
        // Idling one second lets posted work finish, including the open ad load that fills
        // appOpenAd.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val loaded = admob.appOpenAd!!

        // Coming back shows the loaded ad and starts another load, so appOpenAd is replaced and is
        // still available.
        controller.start()
        assertNotSame(loaded, admob.appOpenAd)
        assertTrue(admob.isAdAvailable)
    }

    @Test
    fun lifecycleAdapterCallsOnMoveToForegroundOncePerLogger() {
        val main = startMain(null)
        val admob = GlobalContext.get().get<AdmobOpenAdManager>()
        val adapter = MyApplication_LifecycleAdapter(RuntimeEnvironment.getApplication() as MyApplication)
        val logger = MethodCallsLogger()
        // True when dispatching the event showed the open ad, seen as appOpenAd changing.
        fun adShown(event: Lifecycle.Event, logger: MethodCallsLogger?): Boolean {
            val ad = admob.appOpenAd
            adapter.callMethods(main, event, false, logger)
            return ad !== admob.appOpenAd
        }
        assertTrue(adShown(Lifecycle.Event.ON_START, logger))
        // The same logger approves onMoveToForeground only once, so a second ON_START does
        // nothing.
        assertFalse(adShown(Lifecycle.Event.ON_START, logger))
        // ON_RESUME does not reach that method, even with no logger to block it.
        assertFalse(adShown(Lifecycle.Event.ON_RESUME, null))
        // A fresh logger approves the call again.
        assertTrue(adShown(Lifecycle.Event.ON_START, MethodCallsLogger()))
    }

    @Test
    fun updateDialogOpensTheUrlOnlyWhenThereIsOne() {
        // An available update with a URL brings up the update dialog as soon as MainActivity
        // starts.
        val main = startMain(config("""{"isUpdateAvailable":true,"updateUrl":"https://example.com/app","isForceUpdate":true}"""))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.title_update_app_format, main.getString(R.string.app_name)), dialog.findViewById<TextView>(R.id.tvAppName)!!.text.toString())
        assertTrue(shadowOf(dialog).isCancelable)
        // Update opens the URL by starting an activity with it as data.
        dialog.findViewById<Button>(R.id.btnUpdate)!!.performClick()
        assertEquals("https://example.com/app", shadowOf(main).nextStartedActivity.dataString)

        // With no URL, no second dialog appears. The count covers every dialog shown in this test.
        startMain(config("""{"isUpdateAvailable":true}"""))
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun inAppReviewFailsWithoutThePlayStoreAndThrowsNothing() {
        startMain()
        // The review request ends in a ReviewException logged under ReviewFlow. Reaching that log
        // with nothing thrown into the test is the whole check.
        idleUntil { ShadowLog.getLogsForTag("ReviewFlow").any { it.throwable is ReviewException } }
    }
}
