// Stand-in for AdMob's internal flags (not served): only the members the app calls.
package ads;

import java.util.concurrent.atomic.AtomicReference;

public final class Flags {
    public static final AtomicReference<Boolean> LISTENER_ENABLED = new AtomicReference<>(true);
}
