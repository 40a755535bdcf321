// Stand-in for Play Core's completion listener (not served): drops a finished source from the connection.
package playcore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class PendingSourceRemover implements OnCompleteListener {
    private final ServiceConnectionManager connection;
    private final TaskCompletionSource source;

    public PendingSourceRemover(ServiceConnectionManager connection, TaskCompletionSource source) {
        this.connection = connection;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (connection.lock) {
            connection.pendingSources.remove(source);
        }
    }
}
