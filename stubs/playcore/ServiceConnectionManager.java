// Stand-in for Play Core's internal service connection (not served): only the members the app calls.
package playcore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceConnectionManager {
    public final Object lock = new Object();
    public final Set<TaskCompletionSource> pendingSources = new HashSet<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayCoreLogger logger;

    public ServiceConnectionManager(PlayCoreLogger logger) {
        this.logger = logger;
    }

    public Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
