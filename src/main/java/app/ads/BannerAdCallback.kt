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
    private val format: Int,
    private val placement: String,
    private val position: Int,
    private val tag: String,
    /**
     * The whole chain shares this one fallbackCallback, and each step hands it down unchanged.
     */
    private val fallbackCallback: AdCallback? = null,
) : AdCallback() {

    override fun onDismissed() {
        fallbackCallback?.onDismissed()
    }

    /**
     * The first attempt runs only when onError is called. Banners for adType, format and position
     * are tried in turn in the same container and mode, and a 0 in any slot passes the error on.
     * For example, adType 1, format 0 tries type 1 once, then passes its error on.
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
                        format,
                        adsRouter,
                        activity,
                        container,
                        mode,
                        placement,
                        position,
                        tag
                    )
                )
            }
        }
    }

    /**
     * Second step: takes over when the adType banner fails and uses placement as the unit.
     */
    class BannerChainedCallback(
        private val fallbackCallback: AdCallback?,
        private val format: Int,
        private val adsRouter: AdsRouter,
        private val activity: Activity,
        private val container: RelativeLayout,
        private val mode: Int,
        private val placement: String,
        private val position: Int,
        private val tag: String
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
                    adsHandler.showBannerAd(
                        activity,
                        container,
                        mode,
                        format,
                        placement,
                        BannerNestedCallback(
                            fallbackCallback,
                            position,
                            adsRouter,
                            activity,
                            container,
                            mode,
                            tag
                        )
                    )
                }
            }
        }

        /**
         * Last step: the position banner gets fallbackCallback directly, so no later attempt
         * follows.
         */
        class BannerNestedCallback(
            private val fallbackCallback: AdCallback?,
            private val position: Int,
            private val adsRouter: AdsRouter,
            private val activity: Activity,
            private val container: RelativeLayout,
            private val mode: Int,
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
                        adsHandler.showBannerAd(
                            activity,
                            container,
                            mode,
                            position,
                            tag,
                            fallbackCallback,
                        )
                    }
                }
            }
        }
    }
}
