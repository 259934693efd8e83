/*
 * Argument, null, empty-string, state and thread checks that throw through ThrowHelpers, plus
 * coroutine helpers. delay schedules resumption on the context's ResumeScheduler or a fallback,
 * toMillis rounds durations up, and hash mixes one integer block.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object Preconditions {
  val DEFAULT:       Scheduler = Scheduler(ForwardMapper(24), ReverseMapper(20), 11)
  val IO:            Scheduler = Scheduler(ForwardMapper(25), ReverseMapper(21), 11)
  val Main:          Scheduler = Scheduler(ForwardMapper(26), ReverseMapper(22), 11)
  val MainImmediate: Scheduler = Scheduler(ForwardMapper(27), ReverseMapper(23), 11)
  val Unconfined:    Scheduler = Scheduler(ForwardMapper(28), ReverseMapper(24), 11)

  // Suspends until the calling coroutine is cancelled.
  suspend fun awaitCancellation(): Nothing {
    // The block never resumes the continuation, so cancellation is the only way out.
    suspendCancellableCoroutine<Nothing> { }
  }

  fun checkArgument(message: String?, condition: Boolean) {
    if (condition) return
    ThrowHelpers.throwIllegalArgument(message)
  }

  fun checkMainThread(handler: Handler) {
    val cur = Looper.myLooper()
    if (cur != handler.looper) {
      // A thread with no Looper is named "null current looper" in the message.
      val currentThreadName = if (cur != null) cur.thread.name else "null current looper"
      val expected = handler.looper.thread.name
      val length = expected.toString().length
      // 35 is the length of "Must be called on " (18) plus " thread, but got " (17), and 1 more
      // for the closing period.
      val capacity = currentThreadName.toString().length + (length + 35) + 1
      val sb = StringBuilder(capacity)
      Support.appendAll(sb, "Must be called on ", expected, " thread, but got ", currentThreadName)
      val message = sb.append(".").toString()
      throw IllegalStateException(message)
    }
  }

  fun checkNotEmpty(value: String?) {
    if (TextUtils.isEmpty(value)) ThrowHelpers.throwIllegalArgument("Given String is empty or null")
  }

  fun checkNotEmptyWithMessage(str: String?, message: String?) {
    if (TextUtils.isEmpty(str)) ThrowHelpers.throwIllegalArgument(message)
  }

  fun checkNotNull(reference: Any?) {
    if (reference != null) return
    ThrowHelpers.throwNullPointer("null reference")
  }

  fun checkNotNullWithMessage(reference: Any?, message: String?) {
    if (reference != null) return
    ThrowHelpers.throwNullPointer(message)
  }

  fun checkState(message: String?, condition: Boolean) {
    if (condition) return
    ThrowHelpers.throwIllegalState(message)
  }

  /**
   * Zero or negative waits return at once. Long.MAX_VALUE suspends without scheduling, so only
   * cancellation ends it.
   */
  suspend fun delay(timeMillis: Long) {
    if (timeMillis > 0L) {
      suspendCancellableCoroutine<Unit> { continuation ->
        if (timeMillis < Long.MAX_VALUE) {
          getDelay(continuation.context).scheduleResume(timeMillis, continuation)
        }
      }
    }
  }

  fun getDelay(context: CoroutineContext): ResumeScheduler {
    val element = context[ContinuationInterceptor]
    val scheduler = if (element is ResumeScheduler) element else null
    // Falls back to FallbackScheduler when the context's interceptor is missing or not a
    // ResumeScheduler.
    return scheduler ?: FallbackScheduler
  }

  // Rounds a positive duration up to whole milliseconds.
  fun toMillis(duration: Duration): Long = when (duration.isPositive()) {
    // Adding 999999 ns before truncating rounds any fraction up: 1.2 ms gives 2, while exactly 3
    // ms stays 3. Zero and negative durations give 0.
    true -> duration.plus(999999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
    false -> 0L
  }

  // Murmur3 mixing step for one 32-bit block.
  fun hash(data: Int): Int {
    // Each product is done in Long and truncated to Int, keeping the low 32 bits.
    return ((data * -862048943L).toInt().rotateLeft(15) * 461845907L).toInt()
  }
}
