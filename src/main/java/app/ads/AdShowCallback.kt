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
    private val format: Int,
    private val placement: String,
    private val position: Int,
    private val tag: String,
    /**
     * The whole chain shares this one fallbackCallback, and each step hands it down unchanged.
     */
    private val fallbackCallback: AdCallback? = null,
) : AdCallback() {

    // This chain always shows in mode 1
    private val mode: Int = 1

    /**
     * The first attempt runs only when onError is called. adType, format and position are tried in
     * that order, with adUnitId, placement and tag as their units, and a 0 in any slot ends the
     * chain. For example, adType 2, format 3 and position 0 try type 2, then type 3, then pass the
     * error to fallbackCallback.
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
                        format = format,
                        adsRouter = adsRouter,
                        activity = activity,
                        container = container,
                        mode = mode,
                        placement = placement,
                        position = position,
                        tag = tag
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
        private val format: Int,
        private val fallbackCallback: AdCallback?,
        private val adsRouter: AdsRouter,
        private val activity: Activity,
        private val container: RelativeLayout,
        private val mode: Int,
        private val placement: String,
        private val position: Int,
        private val tag: String,
    ) : AdCallback() {
        /**
         * A format of 0 skips both later attempts, and position is then never tried.
         */
        override fun onError(error: String) {
            if (format == 0) {
                fallbackCallback?.onError(error)
            }
            if (format != 0) {
                with(adsRouter) {
                    adsHandler.showAdInContainer(
                        activity = activity,
                        container = container,
                        mode = mode,
                        adType = format,
                        adUnitId = placement,
                        callback = NestedChainedAdShowCallback(
                            fallbackCallback = fallbackCallback,
                            position = position,
                            adsRouter = adsRouter,
                            activity = activity,
                            container = container,
                            mode = mode,
                            tag = tag
                        )
                    )
                }
            }
        }

        /**
         * Last step: after the position attempt fails, the error goes straight to fallbackCallback
         * with no further try.
         */
        class NestedChainedAdShowCallback(
            private val position: Int,
            private val fallbackCallback: AdCallback?,
            private val adsRouter: AdsRouter,
            private val activity: Activity,
            private val container: RelativeLayout,
            private val mode: Int,
            private val tag: String,
        ) : AdCallback() {
            override fun onError(error: String) {
                if (position == 0) {
                    fallbackCallback?.onError(error)
                }
                if (position != 0) {
                    with(adsRouter) {
                        adsHandler.showAdInContainer(
                            activity = activity,
                            container = container,
                            mode = mode,
                            adType = position,
                            adUnitId = tag,
                            callback = fallbackCallback
                        )
                    }
                }
            }
        }
    }

}
