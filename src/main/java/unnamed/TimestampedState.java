/*
 * An ObservableState that also carries a mutable long timestamp.
 */
package unnamed;

public final class TimestampedState extends ObservableState {
    public long timestamp;
}
