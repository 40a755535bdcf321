// Stand-in for AdMob's internal utilities (not served): only the members the app calls.
package adutil;

import android.content.Context;
import android.content.Intent;

public class AdUtils {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
