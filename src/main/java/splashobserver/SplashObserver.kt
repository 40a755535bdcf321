/*
 * Drives the splash's ad flow once the config value arrives. The router tries the primary open ad
 * and passes SplashAdCallback the other three sources along with chainEnd. chainEnd then either
 * shows the ad through AppOpenAdManager or goes straight to openMain. openMain starts the main
 * screen with the config, even when it is null, and finishes the splash.
 */
package splashobserver

import adsconfig.AdConstants
import androidx.lifecycle.Observer
import app.ads.SplashAdCallback
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.splash.SplashActivity
import config.AppConfig
import loaders.LoadCallback
import loaders.OpenAdLoader

/**
 * Once the config is read, runs the splash's open ad chain. A loaded ad is shown; the main screen
 * opens with the config when that ad is dismissed, or when no ad loaded.
 */
class SplashObserver(private val activity: SplashActivity) : Observer<AppConfig?> {

    override fun onChanged(value: AppConfig?) {
        // Finishing right after starting the main screen removes the splash from the back stack,
        // so Back does not return to it.
        val openMain = object : OpenAdLoader() {
            override fun onDismissed() {
                SplashActivity.startMainActivity(activity, value)
                activity.finish()
            }
        }
        val appOpenAdManager = activity.appOpenAdManager
        val chainEnd = object : LoadCallback() {
            // An error that reaches the end of the chain skips the ad and opens the main screen at
            // once.
            override fun onError(error: String) = openMain.onDismissed()

            // Loading did not show the ad; this starts the show, and that show's own chain ends in
            // openMain.
            override fun onDismissed() = appOpenAdManager.showAdIfAvailable(activity, openMain)
        }
        val router = appOpenAdManager.appOpenAdRouter
        with(AdConstants) {
            router.showOpenAd(
                activity,
                SplashAdCallback(
                    secondaryAds, chainEnd, router, activity, adUnitSecondaryId,
                    tertiaryAds, adUnitTertiaryAdsId, quaternaryAds, adUnitQuaternaryId
                ),
                primaryAds,
                adUnitPrimaryId
            )
        }
    }
}
