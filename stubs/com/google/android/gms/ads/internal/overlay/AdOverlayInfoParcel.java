// Stand-in for AdMob's internal AdOverlayInfoParcel (not served): only the fields the app reads.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import adclient.AdClickListener;
import ads.ClickHandler;
import overlay.LaunchIntentInfo;

public class AdOverlayInfoParcel implements Parcelable {
    public int m;
    public Object e;
    public AdClickListener d;
    public ClickHandler A;
    public ActivitySource f;
    public LaunchIntentInfo c;
    public Object k;
    public VersionInfo o;

    public interface ActivitySource {
        Activity currentActivity();
    }

    public static class VersionInfo {
        public boolean useClientJar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only m is written here, unlike AdMob's parcel, which writes its other fields too.
        dest.writeInt(m);
    }
}
