// Stand-in for Play Core's review flow request (not served): completes with the package whose review flow to launch.
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ReviewFlowRequest implements Runnable {
    private final ReviewService service;
    private final TaskCompletionSource source;

    public ReviewFlowRequest(ReviewService service, TaskCompletionSource source, TaskCompletionSource result) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetResult(service.packageName);
    }
}
