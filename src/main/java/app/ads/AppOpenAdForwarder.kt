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
    private val format: Int,
    private val placement: String,
    private val position: Int,
    private val tag: String,
) : AppOpenAdCallback() {
    /**
     * Unlike the other chains, every error is forwarded before the next type is tried. With all
     * three types nonzero and each failing, fallbackCallback receives four onError calls and the
     * last one ends the chain. Since the loader is passed as an AppOpenAdCallback, OpenAdLoader is
     * a subtype of it.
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
                        format = format,
                        appOpenAdRouter = appOpenAdRouter,
                        activity = activity,
                        placement = placement,
                        position = position,
                        tag = tag
                    )
                )

            }
        }
    }

    override fun onDismissed() {
        fallbackCallback?.onDismissed()
    }

    /**
     * Second step: forwards the error, then shows format with placement when format is not 0.
     */
    class AppOpenAdChainedForwarder(
        private val fallbackCallback: AppOpenAdCallback?,
        private val format: Int,
        private val appOpenAdRouter: AppOpenAdRouter,
        private val activity: Activity,
        private val placement: String,
        private val position: Int,
        private val tag: String,
    ) : AppOpenAdCallback() {
        override fun onError(error: String) {
            fallbackCallback?.onError(error)
            if (format != 0) {
                with(appOpenAdRouter) {
                    showOpenAdWithCallback(
                        activity = activity,
                        adType = format,
                        adUnitId = placement,
                        callback = AppOpenAdNestedForwarder(
                            position = position,
                            fallbackCallback = fallbackCallback,
                            appOpenAdRouter = appOpenAdRouter,
                            activity = activity,
                            tag = tag
                        )
                    )
                }
            }
        }

        override fun onDismissed() {
            fallbackCallback?.onDismissed()
        }

        /**
         * Last step: forwards the error, then shows position with tag, using fallbackCallback as
         * its callback.
         */
        class AppOpenAdNestedForwarder(
            private val activity: Activity,
            private val appOpenAdRouter: AppOpenAdRouter,
            private val fallbackCallback: AppOpenAdCallback?,
            private val position: Int,
            private val tag: String,
        ) : AppOpenAdCallback() {
            override fun onError(error: String) {
                fallbackCallback?.onError(error)
                if (position != 0) {
                    with(appOpenAdRouter) {
                        showOpenAdWithCallback(
                            activity = activity,
                            adType = position,
                            adUnitId = tag,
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
