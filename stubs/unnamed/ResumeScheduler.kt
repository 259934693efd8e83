// kotlinx.coroutines' Delay (scheduleResumeAfterDelay) and its internal DefaultDelay, under the names
// Preconditions.delay uses.
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

interface ResumeScheduler {
    fun scheduleResume(timeMillis: Long, continuation: CancellableContinuation<Unit>)
}

/** DefaultDelay is internal, so the library's own delay times the resume; cancelling the wait stops it. */
object FallbackScheduler : ResumeScheduler {
    @OptIn(DelicateCoroutinesApi::class)
    override fun scheduleResume(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val timer = GlobalScope.launch(Dispatchers.Unconfined) {
            delay(timeMillis)
            continuation.resume(Unit)
        }
        continuation.invokeOnCancellation { timer.cancel() }
    }
}
