/*
 * Keeps at most one loaded open ad. loadAd stores it in appOpenAd, isAdAvailable reports whether
 * one is waiting, and AdShowListener clears the ad and isShowing after a show ends.
 */
package admob

import android.app.Activity
import callbacks.AdCallback
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.FullScreenAd

/**
 * Holds the one AdMob open ad that is loaded and not yet shown.
 */
class AdmobOpenAdManager {

    /**
     * A new load overwrites any ad still held here.
     */
    var appOpenAd: FullScreenAd? = null

    /**
     * Cleared by AdShowListener when a show is dismissed.
     */
    var isShowing = false

    val isAdAvailable: Boolean
        get() = appOpenAd != null

    /**
     * A failed load reports its error. A load has no dismissal of its own, so a loaded ad reports
     * onDismissed: the step is over and the ad waits to be shown.
     */
    fun loadAd(activity: Activity, adUnitId: String, callback: AdCallback?) {
        // Each call starts its own load, so two quick calls can both succeed and the later one
        // wins.
        FullScreenAd.load(activity, adUnitId, object : AdLoadCallback<FullScreenAd>() {
            override fun onAdLoaded(ad: FullScreenAd) {
                appOpenAd = ad
                callback?.onDismissed()
            }

            override fun onAdFailedToLoad(error: String) {
                callback?.onError(error)
            }
        })
    }
}
