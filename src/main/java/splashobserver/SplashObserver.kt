package splashobserver

import adsconfig.AdConstants
import androidx.lifecycle.Observer
import app.ads.SplashAdCallback
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.splash.SplashActivity
import config.AppConfig
import loaders.LoadCallback

/**
 * Once the config is read, runs the splash's open ad chain; its end, whatever it was, opens the
 * main screen with the config.
 */
class SplashObserver(private val activity: SplashActivity) : Observer<AppConfig?> {

    override fun onChanged(value: AppConfig?) {
        val chainEnd = object : LoadCallback() {
            override fun onError(error: String) = openMain()

            override fun onDismissed() = openMain()

            private fun openMain() {
                SplashActivity.startMainActivity(activity, value)
                activity.finish()
            }
        }
        val router = activity.appOpenAdManager.appOpenAdRouter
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
