/*
 * Loads and shows single ads: full-screen ones through FullScreenAd and container ads through
 * AdView. Callers chain fallbacks by passing an AdCallback whose onError tries the next source.
 * onDismissed is reported only for full-screen ads, after the user closes them.
 */
package app.ads

import android.app.Activity
import android.util.Log
import android.widget.RelativeLayout
import callbacks.AdCallback
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Shows one ad of one type. Only type 1 has a source, AdMob; any other type reports an error at
 * once, so a chain moves to its next step.
 */
class AdsHandler {

    fun showFullScreenAd(activity: Activity, callback: AdCallback?, adType: Int, adUnitId: String) {
        if (adType != 1) {
            callback?.onError("Interstitial ${AdTypeNames.nameOf(adType)} not available")
            return
        }
        FullScreenAd.load(activity, adUnitId, object : AdLoadCallback<FullScreenAd>() {
            override fun onAdLoaded(ad: FullScreenAd) {
                // The listener is set before show(), so the dismissal cannot be missed.
                ad.setShowListener(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        callback?.onDismissed()
                    }
                })
                Log.d("AdsHandler", "Showing interstitial ${ad.adUnitId}")
                // The ad is shown as soon as it loads, so no caller holds it.
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: String) {
                callback?.onError(error)
            }
        })
    }

    /**
     * The mode is passed through unchanged, so banners and the in-list ad take one path.
     */
    fun showBannerAd(activity: Activity, container: RelativeLayout, mode: Int, adType: Int, adUnitId: String, callback: AdCallback?) =
        showAdInContainer(activity, container, mode, adType, adUnitId, callback)

    /**
     * A loaded ad replaces whatever the container held.
     */
    fun showAdInContainer(activity: Activity, container: RelativeLayout, mode: Int, adType: Int, adUnitId: String, callback: AdCallback?) {
        if (adType != 1) {
            callback?.onError("Ad ${AdTypeNames.nameOf(adType)} not available")
            return
        }
        // A new AdView is built for each call; on failure the container keeps whatever it showed
        // before.
        AdView(activity, adUnitId).loadAd(object : AdLoadCallback<AdView>() {
            override fun onAdLoaded(ad: AdView) {
                // Clearing first keeps one ad view in the container, even after several loads into
                // it.
                container.removeAllViews()
                container.addView(ad)
            }

            override fun onAdFailedToLoad(error: String) {
                callback?.onError(error)
            }
        })
    }
}
