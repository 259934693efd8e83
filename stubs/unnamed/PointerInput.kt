// Compose pointer-input types as the long-press loop in SelectionSyncer reads them: thin adapters over
// PointerEvent and PointerInputChange, foundation's internal pointer helpers, and the Ref cells of its locals.
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.unit.IntSize

typealias EventPass = PointerEventPass

class FlagCell(@JvmField var value: Boolean)

class ObjectCell(@JvmField var value: Any?)

typealias PointerChange = TouchChange

/**
 * AwaitPointerEventScope as the loop reads it. The real scope lets only its own lambdas suspend on it, so it
 * cannot be wrapped: the pointer input that runs the loop implements this, with itself as [layout].
 */
interface PointerScope {
    val layout: AwaitPointerEventScope

    suspend fun awaitEvent(pass: EventPass): TouchEvent

    fun touchPadding(): Size
}

class TouchEvent(event: PointerEvent) {
    @JvmField
    val changes: List<TouchChange> = event.changes.map(::TouchChange)

    /** MotionEvent's classification; 2 is a deep press. */
    @JvmField
    val type: Int = event.classification
}

class TouchChange(@JvmField val change: PointerInputChange) {
    val id: PointerId get() = change.id
    val pressed: Boolean get() = change.pressed
    val position: Long get() = change.position.packedValue

    fun isConsumed(): Boolean = change.isConsumed
}

fun isReleased(change: TouchChange): Boolean = change.change.changedToUpIgnoreConsumed()

@Suppress("DEPRECATION")
fun isOutOfBounds(change: TouchChange, size: IntSize, padding: Size): Boolean = change.change.isOutOfBounds(size, padding)

/** Foundation's PointerEvent.isPointerUp: no pressed change has that id. */
fun isPointerReleased(event: TouchEvent, id: PointerId): Boolean = event.changes.none { it.id == id && it.pressed }

fun sameId(a: PointerId, b: PointerId): Boolean = a == b
