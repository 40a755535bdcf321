/*
 * Turns an ad type number into text for error messages; for example, 1 gives AdMob and 3 gives
 * type 3.
 */
package app.ads;

public final class AdTypeNames {
    // The ad type as text for a message
    public static String nameOf(int adType) {
        return adType == 1 ? "AdMob" : "type " + adType;
    }
}
