/*
 * Routes open ads through AppOpenAdRouter and reads their availability from AdmobOpenAdManager.
 * loadAd records the activity that asked and starts the primary step. showAdIfAvailable builds the
 * fallback chain, which ends in the caller's OpenAdLoader.
 */
package ads

import admob.AdmobOpenAdManager
import adsconfig.AdConstants
import android.app.Activity
import app.ads.AppOpenAdForwarder
import app.ads.AppOpenAdRouter
import loaders.OpenAdLoader

/**
 * Loads the app's open ad for the activity that last asked, and shows it when the app comes back.
 */
class AppOpenAdManager(
    val appOpenAdRouter: AppOpenAdRouter,
    private val admobOpenAd: AdmobOpenAdManager
) {

    /**
     * Replaced on every loadAd call, so it holds the last activity that asked, not the one on
     * screen.
     */
    private var currentActivity: Activity? = null

    fun currentActivity() = currentActivity

    fun isAdAvailable() = admobOpenAd.isAdAvailable

    fun loadAd(activity: Activity) {
        currentActivity = activity
        // The null callback means no one hears how this load ends.
        appOpenAdRouter.showOpenAd(activity, null, AdConstants.primaryAds, AdConstants.adUnitPrimaryId)
    }

    /**
     * Tries the first type here; its error starts the AppOpenAdForwarder chain over the other three.
     */
    fun showAdIfAvailable(activity: Activity, callback: OpenAdLoader?) = with(AdConstants) {
        appOpenAdRouter.showOpenAdWithCallback(
            activity, adUnitPrimaryId, primaryAds,
            AppOpenAdForwarder(
                callback, secondaryAds, appOpenAdRouter, activity, adUnitSecondaryId,
                tertiaryAds, adUnitTertiaryAdsId, quaternaryAds, adUnitQuaternaryId
            )
        )
    }
}
