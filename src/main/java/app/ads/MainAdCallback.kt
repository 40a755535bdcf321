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
    private val format: Int,
    private val placement: String,
    private val position: Int,
    private val tag: String,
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
     * The first attempt runs only when onError is called. adType, format and position are tried in
     * turn as full screen ads, with adUnitId, placement and tag as their units. A 0 in any slot
     * passes the error on instead of trying further.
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
                        format = format,
                        adsRouter = adsRouter,
                        activity = activity,
                        placement = placement,
                        position = position,
                        tag = tag
                    ),
                    adType = adType,
                    adUnitId = adUnitId
                )
            }
        }
    }

    /**
     * Second step: shows format with placement once the adType attempt has failed.
     */
    class MainChainedCallback(
        private val fallbackCallback: AdCallback?,
        private val format: Int,
        private val adsRouter: AdsRouter,
        private val activity: Activity,
        private val placement: String,
        private val position: Int,
        private val tag: String,
    ) : AdCallback() {
        override fun onDismissed() {
            fallbackCallback?.onDismissed()
        }

        override fun onError(error: String) {
            if (format == 0) {
                fallbackCallback?.onError(error)
            }
            if (format != 0) {
                with(adsRouter) {
                    adsHandler.showFullScreenAd(
                        activity = activity,
                        callback = MainChainedCallback.MainNestedCallback(
                            fallbackCallback = fallbackCallback,
                            position = position,
                            adsRouter = adsRouter,
                            activity = activity,
                            tag = tag
                        ),
                        adType = format,
                        adUnitId = placement
                    )
                }
            }
        }

        /**
         * Last step: the position attempt gets fallbackCallback itself, so its error or dismissal
         * ends the chain.
         */
        class MainNestedCallback(
            private val fallbackCallback: AdCallback?,
            private val position: Int,
            private val adsRouter: AdsRouter,
            private val activity: Activity,
            private val tag: String,
        ) : AdCallback() {
            override fun onDismissed() {
                fallbackCallback?.onDismissed()
            }

            override fun onError(error: String) {
                if (position == 0) {
                    fallbackCallback?.onError(error)
                }
                if (position != 0) {
                    with(adsRouter) {
                        adsHandler.showFullScreenAd(
                            activity = activity,
                            callback = fallbackCallback,
                            adType = position,
                            adUnitId = tag
                        )
                    }
                }
            }
        }
    }

}
