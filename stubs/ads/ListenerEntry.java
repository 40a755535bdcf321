// Stand-in for AdMob's internal listener entry (not served): only the members the app calls.
package ads;

public class ListenerEntry {
    public final EventListener listener;
    public final ListenerExecutor executor;

    public ListenerEntry(EventListener listener, ListenerExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
