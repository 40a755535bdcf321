package app.ads

import android.app.Activity
import android.widget.RelativeLayout
import callbacks.AdCallback

// Shows an ad in the container; on error it falls through to the next ad type, up to three in turn.
class AdShowCallback(
    private val adType: Int,
    private val adsRouter: AdsRouter,
    private val activity: Activity,
    private val container: RelativeLayout,
    private val adUnitId: String,
    private val nextAdType: Int,
    private val nextAdUnitId: String,
    private val lastAdType: Int,
    private val lastAdUnitId: String,
    /**
     * The whole chain shares this one fallbackCallback, and each step hands it down unchanged.
     */
    private val fallbackCallback: AdCallback? = null,
) : AdCallback() {

    // This chain always shows in mode 1
    private val mode: Int = 1

    /**
     * The first attempt runs only when onError is called. adType, nextAdType and lastAdType are
     * tried in that order, with adUnitId, nextAdUnitId and lastAdUnitId as their units, and a 0 in
     * any slot ends the chain. For example, adType 2, nextAdType 3 and lastAdType 0 try type 2,
     * then type 3, then pass the error to fallbackCallback.
     */
    override fun onError(error: String) {
        if (adType == 0) {
            fallbackCallback?.onError(error)
        }
        if (adType != 0) {
            with(adsRouter) {
                adsHandler.showAdInContainer(
                    activity = activity,
                    container = container,
                    mode = mode,
                    adType = adType,
                    adUnitId = adUnitId,
                    callback = ChainedAdShowCallback(
                        fallbackCallback = fallbackCallback,
                        nextAdType = nextAdType,
                        adsRouter = adsRouter,
                        activity = activity,
                        container = container,
                        mode = mode,
                        nextAdUnitId = nextAdUnitId,
                        lastAdType = lastAdType,
                        lastAdUnitId = lastAdUnitId
                    )
                )
            }
        }
    }

    /**
     * Second step: runs when the adType attempt fails. It receives mode from the outer callback,
     * so all three attempts use the same mode.
     */
    class ChainedAdShowCallback(
        private val nextAdType: Int,
        private val fallbackCallback: AdCallback?,
        private val adsRouter: AdsRouter,
        private val activity: Activity,
        private val container: RelativeLayout,
        private val mode: Int,
        private val nextAdUnitId: String,
        private val lastAdType: Int,
        private val lastAdUnitId: String,
    ) : AdCallback() {
        /**
         * A nextAdType of 0 skips both later attempts, and lastAdType is then never tried.
         */
        override fun onError(error: String) {
            if (nextAdType == 0) {
                fallbackCallback?.onError(error)
            }
            if (nextAdType != 0) {
                with(adsRouter) {
                    adsHandler.showAdInContainer(
                        activity = activity,
                        container = container,
                        mode = mode,
                        adType = nextAdType,
                        adUnitId = nextAdUnitId,
                        callback = NestedChainedAdShowCallback(
                            fallbackCallback = fallbackCallback,
                            lastAdType = lastAdType,
                            adsRouter = adsRouter,
                            activity = activity,
                            container = container,
                            mode = mode,
                            lastAdUnitId = lastAdUnitId
                        )
                    )
                }
            }
        }

        /**
         * Last step: after the lastAdType attempt fails, the error goes straight to
         * fallbackCallback with no further try.
         */
        class NestedChainedAdShowCallback(
            private val lastAdType: Int,
            private val fallbackCallback: AdCallback?,
            private val adsRouter: AdsRouter,
            private val activity: Activity,
            private val container: RelativeLayout,
            private val mode: Int,
            private val lastAdUnitId: String,
        ) : AdCallback() {
            override fun onError(error: String) {
                if (lastAdType == 0) {
                    fallbackCallback?.onError(error)
                }
                if (lastAdType != 0) {
                    with(adsRouter) {
                        adsHandler.showAdInContainer(
                            activity = activity,
                            container = container,
                            mode = mode,
                            adType = lastAdType,
                            adUnitId = lastAdUnitId,
                            callback = fallbackCallback
                        )
                    }
                }
            }
        }
    }

}
