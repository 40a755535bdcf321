/*
 * Banner settings; AdsManager sets bannerEnabled from the config's ads flag.
 */
package app.util

object AdConfig {
    var bannerEnabled = true

    // "Top" or "Bottom"
    var bannerPosition = "Bottom"
}
