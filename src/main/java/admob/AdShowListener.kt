/*
 * Ends an open ad's show. On dismissal it clears the manager's held ad and its isShowing flag,
 * tells the caller, then loads the next ad for the same activity and unit.
 */
package admob

import android.app.Activity
import callbacks.AppOpenAdCallback
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Once the open ad is dismissed, it is used up: the dismissal is reported and the next one loads.
 */
class AdShowListener(
    private val admobOpenAd: AdmobOpenAdManager,
    private val callback: AppOpenAdCallback?,
    private val activity: Activity,
    private val adUnitId: String
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        admobOpenAd.appOpenAd = null
        admobOpenAd.isShowing = false
        callback?.onDismissed()
        // The reload passes no callback, so its result reaches no one; isAdAvailable turns true
        // once it lands.
        admobOpenAd.loadAd(activity, adUnitId, null)
    }
}
