/*
 * Follows one pointer through a gesture. On each iteration it reads the Main pass and then the
 * Final pass of the next event, and stores the tracked pointer's latest change in current. The
 * loop ends when all pointers are released, a change is consumed or goes out of bounds, or the
 * event type is 2, which also sets the cancelled flag.
 */
package unnamed

class SelectionSyncer(
    private val cancelled: FlagCell,
    private val tracked: ObjectCell,
    private val current: ObjectCell,
) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(scope: PointerScope) {
        var done = false
        while (!done) {
            val event = scope.awaitEvent(EventPass.Main)
            if (event.changes.all { isReleased(it) }) {
                done = true
            }
            if (event.changes.any {
                    it.isConsumed() || isOutOfBounds(it, scope.layout.size, scope.touchPadding())
                }
            ) {
                done = true
            }
            if (event.type == 2) {
                cancelled.value = true
                done = true
            }
            // The Final pass is awaited even when done is already set, and the tracking update
            // below still runs before the loop exits.
            val finalEvent = scope.awaitEvent(EventPass.Final)
            if (finalEvent.changes.any { it.isConsumed() }) {
                done = true
            }
            // When the tracked pointer is released, tracking switches to the first pointer still
            // pressed, and both cells point to it.
            if (isPointerReleased(event, (tracked.value as TouchChange).id)) {
                // The tracked pointer is gone: follow the first pointer still pressed
                val pressed = event.changes.firstOrNull { it.pressed }
                if (pressed == null) {
                    done = true
                    // With done set, continue leaves the loop without touching current.
                    continue
                }
                tracked.value = pressed
                current.value = pressed
            } else {
                current.value = event.changes.firstOrNull {
                    sameId(it.id, (tracked.value as TouchChange).id)
                }
            }
        }
    }
}
