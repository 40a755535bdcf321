package app.ads

import android.app.Activity
import callbacks.AppOpenAdCallback
import loaders.OpenAdLoader

// Shows an open ad; every error is forwarded, then the next ad type is tried, up to three in turn.
class AppOpenAdForwarder(
    private val fallbackCallback: OpenAdLoader?,
    private val adType: Int,
    private val appOpenAdRouter: AppOpenAdRouter,
    private val activity: Activity,
    private val adUnitId: String,
    private val nextAdType: Int,
    private val nextAdUnitId: String,
    private val lastAdType: Int,
    private val lastAdUnitId: String,
) : AppOpenAdCallback() {
    /**
     * Unlike the other chains, every error is forwarded before the next type is tried. With all
     * three types nonzero and each failing, fallbackCallback receives four onError calls and the
     * last one ends the chain.
     */
    override fun onError(error: String) {
        fallbackCallback?.onError(error)
        if (adType != 0) {
            with(appOpenAdRouter) {
                showOpenAdWithCallback(
                    activity = activity,
                    adType = adType,
                    adUnitId = adUnitId,
                    callback = AppOpenAdChainedForwarder(
                        fallbackCallback = fallbackCallback,
                        nextAdType = nextAdType,
                        appOpenAdRouter = appOpenAdRouter,
                        activity = activity,
                        nextAdUnitId = nextAdUnitId,
                        lastAdType = lastAdType,
                        lastAdUnitId = lastAdUnitId
                    )
                )

            }
        }
    }

    override fun onDismissed() {
        fallbackCallback?.onDismissed()
    }

    /**
     * Second step: forwards the error, then shows nextAdType with nextAdUnitId when nextAdType is
     * not 0.
     */
    class AppOpenAdChainedForwarder(
        private val fallbackCallback: AppOpenAdCallback?,
        private val nextAdType: Int,
        private val appOpenAdRouter: AppOpenAdRouter,
        private val activity: Activity,
        private val nextAdUnitId: String,
        private val lastAdType: Int,
        private val lastAdUnitId: String,
    ) : AppOpenAdCallback() {
        override fun onError(error: String) {
            fallbackCallback?.onError(error)
            if (nextAdType != 0) {
                with(appOpenAdRouter) {
                    showOpenAdWithCallback(
                        activity = activity,
                        adType = nextAdType,
                        adUnitId = nextAdUnitId,
                        callback = AppOpenAdNestedForwarder(
                            lastAdType = lastAdType,
                            fallbackCallback = fallbackCallback,
                            appOpenAdRouter = appOpenAdRouter,
                            activity = activity,
                            lastAdUnitId = lastAdUnitId
                        )
                    )
                }
            }
        }

        override fun onDismissed() {
            fallbackCallback?.onDismissed()
        }

        /**
         * Last step: forwards the error, then shows lastAdType with lastAdUnitId, using
         * fallbackCallback as its callback.
         */
        class AppOpenAdNestedForwarder(
            private val activity: Activity,
            private val appOpenAdRouter: AppOpenAdRouter,
            private val fallbackCallback: AppOpenAdCallback?,
            private val lastAdType: Int,
            private val lastAdUnitId: String,
        ) : AppOpenAdCallback() {
            override fun onError(error: String) {
                fallbackCallback?.onError(error)
                if (lastAdType != 0) {
                    with(appOpenAdRouter) {
                        showOpenAdWithCallback(
                            activity = activity,
                            adType = lastAdType,
                            adUnitId = lastAdUnitId,
                            callback = fallbackCallback
                        )
                    }
                }
            }

            override fun onDismissed() {
                fallbackCallback?.onDismissed()
            }
        }
    }
}
