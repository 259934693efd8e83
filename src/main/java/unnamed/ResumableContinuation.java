/*
 * Holds a continuation that stores the value it is resumed with, then re-enters its owning task's
 * resume method. It passes itself along, so the task can read result and label.
 */
package unnamed;

public final class ResumableContinuation extends SuspendContinuation {
    public final SuspendingTask owner;
    public Object result;
    public int label;

    public ResumableContinuation(SuspendingTask owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Flags the continuation as resumed before re-entering the task.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
