/*
 * Runs target.runPrimary when type is 0 and runSecondary for any other type, ignoring the scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendRunner(
    private val target: TaskTarget,
    private val type: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (type == 0) target.runPrimary()
        else target.runSecondary()
    }
}
