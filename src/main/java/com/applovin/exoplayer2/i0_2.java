package com.applovin.exoplayer2;

public final class i0_2 {
    // The ad type as text for a message
    public static String a(int adType) {
        return adType == 1 ? "AdMob" : "type " + adType;
    }
}
