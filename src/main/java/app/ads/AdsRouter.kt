package app.ads

/**
 * Holds the one AdsHandler that every step of every chain shows ads through.
 */
class AdsRouter(
    handleAds: AdsHandler
) {
    val adsHandler = handleAds
}
