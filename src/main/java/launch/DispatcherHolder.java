/*
 * Exposes the one DefaultScheduler instance as a static field.
 */
package launch;

import kotlinx.coroutines.scheduling.DefaultScheduler;

// The dispatcher launch adds when the context has none (Dispatchers.Default).
public final class DispatcherHolder {
    public static final DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;
}
