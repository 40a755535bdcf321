/*
 * Runs launch's block as a job with no result value; the int start picks a CoroutineStart by its
 * position.
 */
package launch;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineStart;

// The coroutine of launch; start takes a CoroutineStart as its ordinal + 1.
public class StandaloneCoroutine extends AbstractCoroutine<Unit> {
    public StandaloneCoroutine(CoroutineContext context, boolean active) {
        // true asks AbstractCoroutine to attach this job to a parent Job found in the context.
        super(context, true, active);
    }

    public void start(int start, Object receiver, Function2 block) {
        // Example: 1 picks CoroutineStart.DEFAULT and 2 picks LAZY; 0, or a number past the enum's
        // size, throws ArrayIndexOutOfBoundsException.
        start(CoroutineStart.values()[start - 1], receiver, block);
    }
}
