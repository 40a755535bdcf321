/*
 * Gives the app tests their shared helpers: a reset of global state after each test, ways to step
 * the main looper, MainActivity built with a config, and access to laid-out list rows. AdConstants
 * and AdConfig are objects shared by every test in the JVM, so resetApp puts back the values each
 * test expects to start from.
 */
package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy

import adsconfig.AdConstants
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AdConfig
import com.google.gson.Gson
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.main.MainActivity
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The app as each test finds it: MyApplication started Koin, the ad settings are the shipped ones.
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun resetApp() {
        // Each test's application starts Koin again, which needs the previous global instance
        // stopped first.
        stopKoin()
        setAdTypes(1, 0, 0, 0)
        AdConstants.adUnitPrimaryId = "admob-unit-1"
        AdConstants.isInterstitialEnabled = true
        AdConfig.bannerEnabled = true
        AdConfig.bannerPosition = "Bottom"
    }

    /**
     * Sets all four ad type slots at once, so no slot keeps a value left by an earlier test.
     */
    fun setAdTypes(primary: Int, secondary: Int, tertiary: Int, quaternary: Int) = with(AdConstants) {
        primaryAds = primary
        secondaryAds = secondary
        tertiaryAds = tertiary
        quaternaryAds = quaternary
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleUntil(done: () -> Boolean) {
        // The deadline is 10 seconds, given as 10_000_000_000 nanoseconds.
        val deadline = System.nanoTime() + 10_000_000_000
        while (!done() && System.nanoTime() < deadline) {
            // Advances the main looper's clock by 10 ms so posted and delayed work runs, while the
            // sleep gives background threads real time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        // Fails the test if the deadline came first.
        assertTrue(done())
    }

    fun config(json: String): AppConfig = Gson().fromJson(json, AppConfig::class.java)

    // MainActivity as the splash starts it, with the shipped config unless told otherwise
    fun startMain(config: AppConfig? = config("""{"isAdsEnabled":true,"privacyPolicyUrl":"https://example.com/privacy"}""")): MainActivity =
        Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("configApp", config)
        ).setup().get()

    fun list(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rvContent)!!

    fun row(main: MainActivity, position: Int): View = list(main).run {
        // Measuring and laying out at 1080 by 1920 makes the list bind its visible rows. Without
        // that, the lookup below finds no holder.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView
    }
}
