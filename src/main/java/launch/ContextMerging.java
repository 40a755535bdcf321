/*
 * Combines the scope's context with launch's added context through newCoroutineContext, which also
 * adds the default dispatcher when the result has none.
 */
package launch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;

// Merges a scope's context with the context added by launch.
public final class ContextMerging {
    public static CoroutineContext combine(CoroutineContext original, CoroutineContext added, boolean isNewCoroutine) {
        return CoroutineContextKt.newCoroutineContext(original, added);
    }
}
