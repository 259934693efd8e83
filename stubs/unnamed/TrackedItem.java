package unnamed;

/** kotlinx.coroutines' internal LockFreeLinkedListNode, the item RemovedItem points at. */
public class TrackedItem {
}
