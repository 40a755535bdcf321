/*
 * Routes open ad requests by ad type, with only type 1 handled, by the AdMob open ad manager; any
 * other type sends the callback an error naming the type. showOpenAdWithCallback shows an ad that
 * is already loaded, while showOpenAd only starts a load.
 */
package app.ads

import admob.AdmobOpenAdManager
import admob.AdShowListener
import android.app.Activity
import android.util.Log
import callbacks.AdCallback
import callbacks.AppOpenAdCallback

class AppOpenAdRouter(
    private val admobOpenAd: AdmobOpenAdManager
) {

    private var adType = 1

    fun showOpenAdWithCallback(
        activity: Activity,
        adUnitId: String,
        adType: Int,
        callback: AppOpenAdCallback?
    ) {
        when (adType) {
            // Type 1 is served by the AdMob open ad manager
            1 -> {
                this.adType = adType
                with(admobOpenAd) {
                    // A request while an ad is on screen is only logged, and the callback hears
                    // nothing.
                    if (isShowing) {
                        Log.d("AppOpenAdManager", "The app open ad is already showing.")
                    } else if (!isAdAvailable) {
                        // With no ad loaded, the callback gets onError and then onDismissed, and a
                        // load with no callback is started.
                        callback?.onError("The app open ad is not ready yet.")
                        Log.d("AppOpenAdManager", "The app open ad is not ready yet.")
                        callback?.onDismissed()
                        loadAd(activity, adUnitId, null)
                    } else {
                        Log.d("AppOpenAdManager", "Will show ad.")
                        appOpenAd!!.setShowListener(AdShowListener(this, callback, activity, adUnitId))
                        // Set before show, so an overlapping request takes the logging branch
                        // above.
                        isShowing = true
                        appOpenAd!!.show(activity)
                    }
                }
            }

            else -> callback?.onError("Open Ad ${AdTypeNames.nameOf(adType)} not available")
        }
    }

    fun showOpenAd(activity: Activity, callback: AdCallback?, adType: Int, adUnitId: String) {
        when (adType) {
            // Type 1 is served by the AdMob open ad manager
            1 -> {
                admobOpenAd.loadAd(activity, adUnitId, callback)
            }

            else -> callback?.onError("Open Ad ${AdTypeNames.nameOf(adType)} not available")
        }
    }
}
