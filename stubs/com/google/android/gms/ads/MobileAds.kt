// Stand-in for the AdMob SDK (not served): only what the app's admob and AdsHandler code calls.
// A load fails when the unit id is blank and succeeds otherwise; nothing is fetched.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.widget.TextView

object MobileAds {
    fun initialize(context: Context, onComplete: () -> Unit) = onComplete()
}

open class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}

    open fun onAdFailedToLoad(error: String) {}
}

open class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}
}

private fun <T> load(adUnitId: String, ad: T, callback: AdLoadCallback<T>) =
    if (adUnitId.isBlank()) callback.onAdFailedToLoad("No ad unit id") else callback.onAdLoaded(ad)

/** An app open or interstitial ad: show() reports shown, then dismissed. */
class FullScreenAd private constructor(val adUnitId: String) {
    private var listener: FullScreenContentCallback? = null

    fun setShowListener(listener: FullScreenContentCallback) {
        this.listener = listener
    }

    fun show(activity: Activity) {
        listener?.onAdShowedFullScreenContent()
        // Both callbacks fire at once here, while AdMob reports dismissal only when the user
        // closes the ad.
        listener?.onAdDismissedFullScreenContent()
    }

    companion object {
        fun load(context: Context, adUnitId: String, callback: AdLoadCallback<FullScreenAd>) =
            load(adUnitId, FullScreenAd(adUnitId), callback)
    }
}

/** A banner or in-list ad: a plain labelled view. */
class AdView(context: Context, val adUnitId: String) : TextView(context) {
    fun loadAd(callback: AdLoadCallback<AdView>) {
        text = "Ad"
        load(adUnitId, this, callback)
    }
}
