/*
 * Holds the settings read for one app package from config.json, and is Parcelable so it can travel
 * in an Intent. The splash reads it and passes it to startMainActivity. There are no setters, so
 * only Gson or the parcel CREATOR set the fields.
 */
package config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app's settings, read by Gson from assets/config.json under the app's package name.
 */
public class AppConfig implements Parcelable {
    /**
     * Gson fills these private fields directly by their names, so renaming a field changes the
     * JSON key it reads.
     */
    private boolean isAdsEnabled;
    private boolean isUpdateAvailable;
    private boolean isForceUpdate;
    private String updateUrl;
    private String privacyPolicyUrl;

    public boolean isAdsEnabled() {
        return isAdsEnabled;
    }

    public boolean isUpdateAvailable() {
        return isUpdateAvailable;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three flags are written as one array in this order. createFromParcel reads them back
        // by index, so a new flag must be added to both sides at the same position.
        dest.writeBooleanArray(new boolean[]{isAdsEnabled, isUpdateAvailable, isForceUpdate});
        dest.writeString(updateUrl);
        dest.writeString(privacyPolicyUrl);
    }

    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel in) {
            AppConfig config = new AppConfig();
            // The array must be exactly three long, because readBooleanArray fills the given array
            // and rejects a length that differs from the one written.
            boolean[] flags = new boolean[3];
            in.readBooleanArray(flags);
            config.isAdsEnabled = flags[0];
            config.isUpdateAvailable = flags[1];
            config.isForceUpdate = flags[2];
            // Strings are read in the order they were written, updateUrl then privacyPolicyUrl,
            // and either one may be null.
            config.updateUrl = in.readString();
            config.privacyPolicyUrl = in.readString();
            return config;
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };
}
