/*
 * Holds an immutable wrapper that marks a tracked item as removed and prints as Removed[item].
 */
package unnamed;

public final class RemovedItem {
    public final TrackedItem item;

    public RemovedItem(TrackedItem item) {
        super();
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + ']';
    }

}
