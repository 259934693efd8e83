package unnamed;

import kotlinx.coroutines.channels.Channel;

public final class SuspendHandlerContinuation extends SuspendContinuation {
    public final SuspendHandler delegate;
    public FlowState flow;
    public float scale;
    public Channel lock;
    public Object value;
    public int resumeFlags;

    public SuspendHandlerContinuation(SuspendHandler delegate, SuspendContinuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Sets the top bit of resumeFlags, then re-enters the handler with this continuation in
        // place of the real arguments.
        resumeFlags |= Integer.MIN_VALUE;
        return this.delegate.handle(null, null, 0.0F, 0.0F, this);
    }
}
