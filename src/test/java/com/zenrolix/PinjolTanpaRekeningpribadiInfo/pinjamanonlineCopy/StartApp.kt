/*
 * Runs the app the way the launcher would and prints the main screen. The splash is started from
 * the package's launch intent, and MainActivity is built from the intent the splash starts. Once
 * the list has loaded, the action bar title and each row's title go to standard output.
 */
package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy

import android.widget.TextView
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.main.MainActivity
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.splash.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Not part of the test run: starts the app from its launcher intent and prints the main screen (README).
class StartApp : AppTest() {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent gives the splash exactly what a real launch would pass.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        idleUntil { splash.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Waits for at least one row, since the list loads in the background.
        idleUntil { list(main).adapter!!.itemCount > 0 }
        println(main.supportActionBar!!.title)
        for (position in 0 until list(main).adapter!!.itemCount) {
            println("- " + row(main, position).findViewById<TextView>(R.id.tvTitle)!!.text)
        }
    }
}
