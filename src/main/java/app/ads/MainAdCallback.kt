package app.ads

import android.app.Activity
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.main.MainActivity
import callbacks.AdCallback

// Shows a full screen ad; on error it falls through to the next ad type, up to three in turn.
class MainAdCallback(
    private val adType: Int,
    private val adsRouter: AdsRouter,
    private val activity: MainActivity,
    private val adUnitId: String,
    private val nextAdType: Int,
    private val nextAdUnitId: String,
    private val lastAdType: Int,
    private val lastAdUnitId: String,
    /**
     * Every step forwards onDismissed and onError to this same fallbackCallback.
     */
    private val fallbackCallback: AdCallback? = null,
) : AdCallback() {

    /**
     * Dismissal is forwarded at each step, so the owner hears the close whichever ad type was
     * shown.
     */
    override fun onDismissed() {
        fallbackCallback?.onDismissed()
    }

    /**
     * The first attempt runs only when onError is called. adType, nextAdType and lastAdType are
     * tried in turn as full screen ads, with adUnitId, nextAdUnitId and lastAdUnitId as their
     * units. A 0 in any slot passes the error on instead of trying further.
     */
    override fun onError(error: String) {
        if (adType == 0) {
            fallbackCallback?.onError(error)
        }
        if (adType != 0) {
            with(adsRouter) {
                adsHandler.showFullScreenAd(
                    activity = activity,
                    callback = MainAdCallback.MainChainedCallback(
                        fallbackCallback = fallbackCallback,
                        nextAdType = nextAdType,
                        adsRouter = adsRouter,
                        activity = activity,
                        nextAdUnitId = nextAdUnitId,
                        lastAdType = lastAdType,
                        lastAdUnitId = lastAdUnitId
                    ),
                    adType = adType,
                    adUnitId = adUnitId
                )
            }
        }
    }

    /**
     * Second step: shows nextAdType with nextAdUnitId once the adType attempt has failed.
     */
    class MainChainedCallback(
        private val fallbackCallback: AdCallback?,
        private val nextAdType: Int,
        private val adsRouter: AdsRouter,
        private val activity: Activity,
        private val nextAdUnitId: String,
        private val lastAdType: Int,
        private val lastAdUnitId: String,
    ) : AdCallback() {
        override fun onDismissed() {
            fallbackCallback?.onDismissed()
        }

        override fun onError(error: String) {
            if (nextAdType == 0) {
                fallbackCallback?.onError(error)
            }
            if (nextAdType != 0) {
                with(adsRouter) {
                    adsHandler.showFullScreenAd(
                        activity = activity,
                        callback = MainChainedCallback.MainNestedCallback(
                            fallbackCallback = fallbackCallback,
                            lastAdType = lastAdType,
                            adsRouter = adsRouter,
                            activity = activity,
                            lastAdUnitId = lastAdUnitId
                        ),
                        adType = nextAdType,
                        adUnitId = nextAdUnitId
                    )
                }
            }
        }

        /**
         * Last step: the lastAdType attempt gets fallbackCallback itself, so its error or dismissal
         * ends the chain.
         */
        class MainNestedCallback(
            private val fallbackCallback: AdCallback?,
            private val lastAdType: Int,
            private val adsRouter: AdsRouter,
            private val activity: Activity,
            private val lastAdUnitId: String,
        ) : AdCallback() {
            override fun onDismissed() {
                fallbackCallback?.onDismissed()
            }

            override fun onError(error: String) {
                if (lastAdType == 0) {
                    fallbackCallback?.onError(error)
                }
                if (lastAdType != 0) {
                    with(adsRouter) {
                        adsHandler.showFullScreenAd(
                            activity = activity,
                            callback = fallbackCallback,
                            adType = lastAdType,
                            adUnitId = lastAdUnitId
                        )
                    }
                }
            }
        }
    }

}
