/*
 * Mutable ad settings that the managers, the adapter and the splash read each time they build a
 * chain, so a change applies to the next chain built.
 */
package adsconfig

/**
 * The ad settings: the sources tried in turn, as (type, unit id) pairs for every format. Type 1 is
 * AdMob; 0 ends a chain.
 */
object AdConstants {
    var isAdsEnabled = true
    var isInterstitialEnabled = true

    // Seconds between two interstitials
    var interstitialInterval = 60L

    var primaryAds = 1
    var adUnitPrimaryId = "admob-unit-1"
    var secondaryAds = 0
    var adUnitSecondaryId = "admob-unit-2"
    var tertiaryAds = 0
    var adUnitTertiaryAdsId = "admob-unit-3"
    var quaternaryAds = 0
    var adUnitQuaternaryId = "admob-unit-4"
}
