// Stand-in for AdMob's internal service registry (not served): only the members the app calls.
package adservices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import adutil.AdUtils;
import overlay.LaunchIntentInfo;

public class AdServices {
    public static final AdServices instance = new AdServices();
    public final AdUtils utils = new AdUtils();
    public final Launcher launcher = new Launcher();

    public static class Launcher {
        // Opens the launch info's URL from the given context.
        public void launch(Context context, LaunchIntentInfo info, Object k, Object listener) {
            if (info != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                AdUtils.startActivity(context, intent);
            }
        }
    }
}
