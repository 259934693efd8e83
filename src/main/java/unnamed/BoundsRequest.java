/*
 * Pairs a bounds source with a suspended continuation and builds a debug string from both.
 */
package unnamed;

public final class BoundsRequest {
    public final ContinuationHandle continuation;
    public final BoundsProvider bounds;

    public BoundsRequest(BoundsProvider bounds, ContinuationHandle continuation) {
        this.bounds = bounds;
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        // The name comes from the element stored under InvalidationKey.key in the continuation's
        // context; without one the string reads "Request@<hex hash>(currentBounds()=...,
        // continuation=...)".
        InvalidationKey t = this.continuation.context.get(InvalidationKey.key);
        String coroutineName = t != null ? t.getName() : null;
        Radix.check(16);
        String hash = Integer.toString(hashCode(), 16);
        return "Request@" + hash + (coroutineName != null ? CommonHelpers.wrap("[", coroutineName, "](") : "(") + "currentBounds()=" + this.bounds.currentBounds() + ", continuation=" + this.continuation + ")";
    }
}
