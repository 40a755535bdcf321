/*
 * Holds the ads handler that every callback chain reaches through adsRouter, and starts the main
 * activity's full screen ad chain.
 */
package app.ads

import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.ui.page.main.MainActivity

class AdsRouter(
    handleAds: AdsHandler
) {
    val adsHandler = handleAds

    /**
     * Tries the first type here; its error starts the MainAdCallback chain over the other three.
     */
    fun showAdByPriority(
        activity: MainActivity,
        primaryAds: Int,
        adUnitPrimaryId: String,
        secondaryAds: Int,
        adUnitSecondaryId: String,
        tertiaryAds: Int,
        adUnitTertiaryAdsId: String,
        quaternaryAds: Int,
        adUnitQuaternaryId: String
    ) {
        // MainAdCallback gets slots two to four, so a failure here tries secondaryAds, then
        // tertiaryAds, then quaternaryAds.
        adsHandler.showFullScreenAd(
            activity,
            MainAdCallback(secondaryAds, this, activity, adUnitSecondaryId, tertiaryAds, adUnitTertiaryAdsId, quaternaryAds, adUnitQuaternaryId),
            primaryAds,
            adUnitPrimaryId
        )
    }
}
