package app.ads

import android.app.Activity
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.splash.SplashActivity
import callbacks.AdCallback
import loaders.LoadCallback

// Loads an open ad; on error it falls through to the next ad type, up to three in turn.
class SplashAdCallback(
    private val adType: Int,
    private val fallbackCallback: LoadCallback?,
    private val appOpenAdRouter: AppOpenAdRouter,
    private val activity: SplashActivity,
    private val adUnitId: String,
    private val format: Int,
    private val placement: String,
    private val position: Int,
    private val tag: String,
) : AdCallback() {

    /**
     * The first load runs only when onError is called. adType, format and position are tried in
     * turn with adUnitId, placement and tag, and a 0 in any slot hands the message to
     * fallbackCallback. Since LoadCallback is passed where AdCallback is expected, it is a subtype
     * of it.
     */
    override fun onError(message: String) {
        if (adType == 0) {
            fallbackCallback?.onError(message)
        }
        if (adType != 0) {
            with(appOpenAdRouter) {
                showOpenAd(
                    activity = activity,
                    callback = SplashChainedCallback(
                        adType = format,
                        fallbackCallback = this@SplashAdCallback.fallbackCallback,
                        appOpenAdRouter = appOpenAdRouter,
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
     * Dismissal is forwarded at every step, so the activity hears it whichever load was last.
     */
    override fun onDismissed() {
        fallbackCallback?.onDismissed()
    }


    /**
     * Here adType holds the outer format, so a 0 there ends the chain after the first load.
     */
    class SplashChainedCallback(
        private val adType: Int,
        private val fallbackCallback: AdCallback?,
        private val appOpenAdRouter: AppOpenAdRouter,
        private val activity: Activity,
        private val placement: String,
        private val position: Int,
        private val tag: String,
    ) : AdCallback() {
        override fun onError(message: String) {
            if (adType == 0) {
                fallbackCallback?.onError(message)
            }
            if (adType != 0) {
                with(appOpenAdRouter) {
                    showOpenAd(
                        activity = activity,
                        adType = adType,
                        adUnitId = placement,
                        callback = SplashNestedCallback(
                            appOpenAdRouter = appOpenAdRouter,
                            activity = activity,
                            position = position,
                            fallbackCallback = fallbackCallback,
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
         * Last step: the position load gets fallbackCallback itself, so its result reaches the
         * activity directly.
         */
        class SplashNestedCallback(
            private val activity: Activity,
            private val appOpenAdRouter: AppOpenAdRouter,
            private val fallbackCallback: AdCallback?,
            private val position: Int,
            private val tag: String
        ) : AdCallback() {
            override fun onError(message: String) {
                if (position == 0) {
                    fallbackCallback?.onError(message)
                }
                if (position != 0) {
                    with(appOpenAdRouter) {
                        showOpenAd(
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
