// Stand-in for Play Core's review service client (not served): connects only where the Play Store's review service resolves.
package review;

import android.content.Context;
import android.content.Intent;

import playcore.PlayCoreLogger;
import playcore.ServiceConnectionManager;

public class ReviewService {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");
    public final String packageName;
    public final ServiceConnectionManager connection;

    public ReviewService(Context context) {
        packageName = context.getPackageName();
        Intent intent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
        connection = context.getPackageManager().resolveService(intent, 0) != null ? new ServiceConnectionManager(LOGGER) : null;
    }
}
