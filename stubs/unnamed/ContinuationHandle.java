package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;

/** kotlinx.coroutines' CancellableContinuation, with its context as the field BoundsRequest reads. */
public final class ContinuationHandle {
    public final CancellableContinuation<?> continuation;
    public final CoroutineContext context;

    public ContinuationHandle(CancellableContinuation<?> continuation) {
        this.continuation = continuation;
        this.context = continuation.getContext();
    }

    @Override
    public String toString() {
        return continuation.toString();
    }
}
