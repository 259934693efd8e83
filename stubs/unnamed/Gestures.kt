// Compose foundation gesture and animation internals (tap, scroll, magnifier) under the names the app's
// lambdas use: aliases of the public types, and stand-ins for the internal ones they call in compiled form
// (the continuation passed last).
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias PackedOffset = Offset

/** The packed value of Offset.Zero, the start of OverviewRepository's item animator. */
val Offset.Companion.DEFAULT_VALUE: Long
    get() = 0L

typealias PressScope = PressGestureScope

typealias InputPriority = MutatePriority

/** Foundation's internal ScrollableNode as the scroll steps read it. */
class GestureNode(@JvmField val gestureState: GestureState)

/** Foundation's internal ScrollingLogic: scroll under a priority, settle after a fling, scroll for semantics. */
interface GestureState {
    fun mutate(priority: InputPriority, mutation: OffsetMutation, continuation: TaskContinuation): Any?

    fun settle(velocity: Long, isMouseWheel: Boolean, continuation: TaskContinuation): Any?

    fun semanticsScrollBy(offset: Long, continuation: TaskContinuation): Any?
}

/** The file class of ScrollingLogic.semanticsScrollBy, which gives the consumed offset. */
object GestureActions {
    @JvmStatic
    fun handleOffset(state: GestureState, offset: Long, continuation: TaskContinuation): Any? =
        state.semanticsScrollBy(offset, continuation)
}

/** The block { scrollBy(offset, UserInput) } a key press hands to ScrollingLogic.mutate. */
class OffsetMutation(@JvmField val offset: Long, completion: TaskContinuation?)

/** An offset Animatable; animateToDefault is the compiled animateTo with its defaults, handed on to the real one. */
class AnimatedValue(@JvmField val animatable: Animatable<Offset, AnimationVector2D>) {
    companion object {
        @JvmStatic
        fun animateToDefault(value: AnimatedValue, target: PackedOffset, spec: SpringSpec<Offset>, continuation: TaskContinuation, mask: Int): Any? =
            suspend { value.animatable.animateTo(target, spec) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}

object MotionDefaults {
    /** Foundation's MagnifierSpringSpec: a default spring that settles within 0.01 px on each axis. */
    @JvmField
    val OFFSET_SPRING = SpringSpec(visibilityThreshold = Offset(0.01f, 0.01f))
}

/** An unidentified gesture holder that StartupTask stops under a priority or releases. */
interface MotionController {
    suspend fun interrupt(priority: InputPriority)

    suspend fun release()
}

/** An unidentified holder of the two jobs SuspendRunner launches. */
interface TaskTarget {
    suspend fun runPrimary()

    suspend fun runSecondary()
}
