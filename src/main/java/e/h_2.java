package e;

import androidx.appcompat.app.AppCompatDelegate;

public final class h_2 {
    // The app keeps its light theme whatever the system's night mode is.
    public static void z() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
