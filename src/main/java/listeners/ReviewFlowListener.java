/*
 * Completion handler for a Play task. Success opens a store page built from the task's result, and
 * failure logs a warning with the task's exception.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import review.ReviewManager;

// On success opens the Play Store review page of the package the task gives; on failure logs it.
public final class ReviewFlowListener implements OnCompleteListener {
    private final ReviewManager manager;
    private final Activity activity;

    public ReviewFlowListener(ReviewManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // The result is appended as text, so whatever getResult returns becomes the id
            // parameter.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + task.getResult())));
        } else {
            Log.w("ReviewFlow", "In-app review failed", task.getException());
        }
    }
}
