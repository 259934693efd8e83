package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Kotlin's ContinuationImpl (internal in Kotlin, public in bytecode): the state-machine continuation of a suspend fun. */
public abstract class SuspendContinuation extends ContinuationImpl {
    protected SuspendContinuation(Continuation<Object> completion) {
        super(completion);
    }
}
