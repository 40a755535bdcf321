/*
 * Gives screens one entry to ads: SDK start-up, the config switch, loading the open ad and the
 * banner chain. Open ads go to AppOpenAdManager and banners to the router's AdsHandler, and
 * AdConstants supplies each step's type and unit id.
 */
package ads

import adsconfig.AdConstants
import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout
import app.ads.AdsRouter
import app.ads.BannerAdCallback
import app.util.AdConfig
import com.google.android.gms.ads.MobileAds

/**
 * The screens' way to the ads: start-up, the config's switch, the open ad and the banner.
 */
class AdsManager(
    val adsRouter: AdsRouter,
    private val appOpenAdManager: AppOpenAdManager
) {

    /**
     * Starts the Mobile Ads SDK and hands onInitialized to it as the completion callback.
     */
    fun initialize(context: Context, onInitialized: () -> Unit) = MobileAds.initialize(context, onInitialized)

    // The config's switch turns every format on or off.
    fun initialize(isAdsEnabled: Boolean, activity: Activity) {
        // GuideListAdapter checks this flag before it loads its in-list ad.
        AdConstants.isAdsEnabled = isAdsEnabled
        AdConfig.bannerEnabled = isAdsEnabled
    }

    fun loadAppOpenAd(activity: Activity) = appOpenAdManager.loadAd(activity)

    /**
     * Tries the first type here; its error starts the BannerAdCallback chain over the other three.
     */
    fun showBanner(activity: Activity, container: RelativeLayout) = with(AdConstants) {
        // With the default AdConstants only the primary type is 1, so this first step is the only
        // one that can load an ad; mode 0 is passed here and again to BannerAdCallback.
        adsRouter.adsHandler.showBannerAd(
            activity, container, 0, primaryAds, adUnitPrimaryId,
            BannerAdCallback(
                secondaryAds, adsRouter, activity, container, 0, adUnitSecondaryId,
                tertiaryAds, adUnitTertiaryAdsId, quaternaryAds, adUnitQuaternaryId
            )
        )
    }
}
