package unnamed;

import kotlin.coroutines.Continuation;

/** The generated continuation of Coil's suspend NetworkRequest.toRequest (TransactionScreens.kt's toHttpRequest). */
public final class RequestConversionContinuation extends SuspendContinuation {
    public Object result;
    public int label;

    @SuppressWarnings("unchecked")
    public RequestConversionContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object data) {
        this.result = data;
        // Flags the continuation as resumed before re-entering the function, as the compiler's continuation does.
        this.label |= Integer.MIN_VALUE;
        return TransactionScreensKt.toHttpRequest(null, this);
    }
}
