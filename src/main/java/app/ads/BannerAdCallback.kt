package app.ads

import android.app.Activity
import android.widget.RelativeLayout
import callbacks.AdCallback

// Shows a banner in the container; on error it falls through to the next ad type, up to three in turn.
class BannerAdCallback(
    private val adType: Int,
    private val adsRouter: AdsRouter,
    private val activity: Activity,
    private val container: RelativeLayout,
    private val mode: Int,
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

    override fun onDismissed() {
        fallbackCallback?.onDismissed()
    }

    /**
     * The first attempt runs only when onError is called. Banners for adType, nextAdType and
     * lastAdType are tried in turn in the same container and mode, and a 0 in any slot passes the
     * error on. For example, adType 1, nextAdType 0 tries type 1 once, then passes its error on.
     */
    override fun onError(error: String) {
        if (adType == 0) {
            fallbackCallback?.onError(error)
        }
        if (adType != 0) {
            with(adsRouter) {
                // Arguments are positional: activity, container, mode, type, unit, callback.
                // Reordering the constructor fields changes what is sent.
                adsHandler.showBannerAd(
                    activity,
                    container,
                    mode,
                    adType,
                    adUnitId,
                    BannerChainedCallback(
                        fallbackCallback,
                        nextAdType,
                        adsRouter,
                        activity,
                        container,
                        mode,
                        nextAdUnitId,
                        lastAdType,
                        lastAdUnitId
                    )
                )
            }
        }
    }

    /**
     * Second step: takes over when the adType banner fails and uses nextAdUnitId as the unit.
     */
    class BannerChainedCallback(
        private val fallbackCallback: AdCallback?,
        private val nextAdType: Int,
        private val adsRouter: AdsRouter,
        private val activity: Activity,
        private val container: RelativeLayout,
        private val mode: Int,
        private val nextAdUnitId: String,
        private val lastAdType: Int,
        private val lastAdUnitId: String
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
                    adsHandler.showBannerAd(
                        activity,
                        container,
                        mode,
                        nextAdType,
                        nextAdUnitId,
                        BannerNestedCallback(
                            fallbackCallback,
                            lastAdType,
                            adsRouter,
                            activity,
                            container,
                            mode,
                            lastAdUnitId
                        )
                    )
                }
            }
        }

        /**
         * Last step: the lastAdType banner gets fallbackCallback directly, so no later attempt
         * follows.
         */
        class BannerNestedCallback(
            private val fallbackCallback: AdCallback?,
            private val lastAdType: Int,
            private val adsRouter: AdsRouter,
            private val activity: Activity,
            private val container: RelativeLayout,
            private val mode: Int,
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
                        adsHandler.showBannerAd(
                            activity,
                            container,
                            mode,
                            lastAdType,
                            lastAdUnitId,
                            fallbackCallback,
                        )
                    }
                }
            }
        }
    }
}
