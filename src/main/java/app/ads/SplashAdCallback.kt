/*
 * Loads open ads for the splash screen through a three step fallback chain over
 * AppOpenAdRouter.showOpenAd. SplashAdCallback tries adType, its SplashChainedCallback tries
 * nextAdType, and that step's SplashNestedCallback tries lastAdType with fallbackCallback itself
 * as the callback. Each step is built only inside the previous step's onError, so the chain moves
 * on one type per error, and a 0 type at any step hands the error to fallbackCallback and stops.
 * Dismissals at every step go straight to fallbackCallback.
 */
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
    private val nextAdType: Int,
    private val nextAdUnitId: String,
    private val lastAdType: Int,
    private val lastAdUnitId: String,
) : AdCallback() {

    /**
     * The first load runs only when onError is called. adType, nextAdType and lastAdType are tried
     * in turn with adUnitId, nextAdUnitId and lastAdUnitId, and a 0 in any slot hands the error to
     * fallbackCallback.
     */
    override fun onError(error: String) {
        // With adType 0, the error passes to fallbackCallback and no load is started.
        if (adType == 0) {
            fallbackCallback?.onError(error)
        }
        if (adType != 0) {
            with(appOpenAdRouter) {
                // showOpenAd loads through the AdMob manager for type 1 and reports an error
                // naming the type for any other, and that error moves this chain on to nextAdType.
                showOpenAd(
                    activity = activity,
                    callback = SplashChainedCallback(
                        nextAdType = nextAdType,
                        fallbackCallback = this@SplashAdCallback.fallbackCallback,
                        appOpenAdRouter = appOpenAdRouter,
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
     * Forwarded unchanged, since only errors move the chain on.
     */
    override fun onDismissed() {
        fallbackCallback?.onDismissed()
    }


    /**
     * A nextAdType of 0 ends the chain after the first load.
     */
    class SplashChainedCallback(
        private val nextAdType: Int,
        private val fallbackCallback: AdCallback?,
        private val appOpenAdRouter: AppOpenAdRouter,
        private val activity: Activity,
        private val nextAdUnitId: String,
        private val lastAdType: Int,
        private val lastAdUnitId: String,
    ) : AdCallback() {
        override fun onError(error: String) {
            // For example, nextAdType 1 and lastAdType 0 load type 1 once more; if that load
            // fails, the nested step sees 0 and passes its error to fallbackCallback.
            if (nextAdType == 0) {
                fallbackCallback?.onError(error)
            }
            if (nextAdType != 0) {
                with(appOpenAdRouter) {
                    showOpenAd(
                        activity = activity,
                        adType = nextAdType,
                        adUnitId = nextAdUnitId,
                        callback = SplashNestedCallback(
                            appOpenAdRouter = appOpenAdRouter,
                            activity = activity,
                            lastAdType = lastAdType,
                            fallbackCallback = fallbackCallback,
                            lastAdUnitId = lastAdUnitId
                        )
                    )
                }
            }
        }

        /**
         * Dismissal also passes through unchanged at this middle step.
         */
        override fun onDismissed() {
            fallbackCallback?.onDismissed()
        }

        /**
         * Last step: the lastAdType load gets fallbackCallback itself, so its result reaches the
         * activity directly.
         */
        class SplashNestedCallback(
            private val activity: Activity,
            private val appOpenAdRouter: AppOpenAdRouter,
            private val fallbackCallback: AdCallback?,
            private val lastAdType: Int,
            private val lastAdUnitId: String
        ) : AdCallback() {
            override fun onError(error: String) {
                // Here a lastAdType of 0 reports the error that came from the nextAdType load.
                if (lastAdType == 0) {
                    fallbackCallback?.onError(error)
                }
                if (lastAdType != 0) {
                    with(appOpenAdRouter) {
                        showOpenAd(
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
