/*
 * Holds one shared time value. It starts at Date(0), the epoch, which is earlier than any real
 * request time.
 */
package adsconfig

import java.util.Date

object AdTimestamp {
    // When the last interstitial was asked for
    var lastShown = Date(0)
}
