// Stand-in for Play Core's internal request runnable (not served): runs a request on the connection's handler.
package playcore;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ServiceRequestRunnable implements Runnable {
    private final Runnable request;

    public ServiceRequestRunnable(ServiceConnectionManager connection, TaskCompletionSource source, Runnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
