// Stand-in for Play Core's completion listener (not served): drops a finished source from the connection.
package androidx.appcompat.widget;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import playcore.ServiceConnectionManager;

public class m_2 implements OnCompleteListener {
    private final ServiceConnectionManager connection;
    private final TaskCompletionSource source;

    public m_2(ServiceConnectionManager connection, TaskCompletionSource source) {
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
