/*
 * Holds launch's block until the job is started. The coroutine is created inactive, and onStart
 * begins the block once the job first starts.
 */
package launch;

import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

// A lazily started launch: the block runs when the job is started.
public class LazyStandaloneCoroutine extends StandaloneCoroutine {
    private final Function2 block;

    public LazyStandaloneCoroutine(CoroutineContext context, Function2 block) {
        super(context, false);
        this.block = block;
    }

    @Override
    protected void onStart() {
        // Passing this twice makes the coroutine both the block's receiver and the continuation
        // that gets its result.
        ContinuationKt.startCoroutine(block, this, this);
    }
}
