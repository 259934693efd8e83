// compose-foundation's ScrollState and Modifier.scroll pieces, compose-ui's requireView steps and the Guava check
// helpers under the names ComposeUtils uses: each hands on to the real public API.
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.scrollableArea
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireView

/** ScrollState; `interactionSource` is the one the scroll modifiers report to, `stateSaver` the state's Saver. Equal to another
 *  over the same state, as Composer.changed compares it. */
class ScrollStateRef(real: ScrollState) : Ref<ScrollState>(real) {
    @JvmField val interactionSource = InteractionSourceRef(real.interactionSource as MutableInteractionSource)

    override fun equals(other: Any?) = other is ScrollStateRef && other.real == real

    override fun hashCode() = real.hashCode()

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val saver = ScrollState.Saver as Saver<ScrollState, Any>

        @JvmField
        val stateSaver: Saver<ScrollStateRef, Any> = Saver({ with(saver) { save(it.real) } }, { saver.restore(it)?.let(::ScrollStateRef) })
    }
}

/** MutableInteractionSource. */
class InteractionSourceRef(real: MutableInteractionSource) : Ref<MutableInteractionSource>(real)

/** Orientation. */
enum class ScrollOrientation(@JvmField val real: Orientation) { Vertical(Orientation.Vertical), Horizontal(Orientation.Horizontal) }

/** A lambda class of several kinds; kind 22, the only one the code builds, is rememberScrollState's
 *  `{ ScrollState(0) }`. */
class ScrollStateLambda(kind: Byte) : Callback {
    override fun invoke(): Any = ScrollStateRef(ScrollState(0))
}

/** foundation's HorizontalScrollableClipShape and VerticalScrollableClipShape, private to the library:
 *  ScrollableClip applies them through the public clipScrollableContainer. */
class ScrollableClipShape private constructor(@JvmField val orientation: Orientation) {
    companion object {
        @JvmField val horizontalClip = ScrollableClipShape(Orientation.Horizontal)
        @JvmField val verticalClip = ScrollableClipShape(Orientation.Vertical)
    }
}

/** Modifier.clip with a scrollable-container clip shape. */
object ScrollableClip {
    @JvmStatic
    fun clipScrollable(modifier: ModifierRef, shape: ScrollableClipShape) = ModifierRef(modifier.real.clipScrollableContainer(shape.orientation))
}

/** The scrolling container element (fling behaviour, bring-into-view spec and overscroll defaulted), which
 *  foundation builds with the public scrollableArea. */
class ScrollableAreaElement(
    fling: Any?, bringIntoView: Any?, overscroll: Any?, interactionSource: InteractionSourceRef, orientation: ScrollOrientation, state: ScrollStateRef,
    enabled: Boolean, useLocalOverscroll: Boolean,
) : ModifierRef(Modifier.scrollableArea(state.real, orientation.real, enabled, false, null, interactionSource.real))

/** compose-ui's DelegatableNode. */
interface DelegatableNodeSpec : DelegatableNode

/** requireLayoutNode: the node stands for its LayoutNode, whose owner view OwnerViewLookup finds. */
object LayoutNodeLookup {
    @JvmStatic
    fun requireLayoutNode(node: DelegatableNodeSpec): Any = node
}

/** LayoutNode.requireOwner, as requireView casts it to the View. */
object OwnerViewLookup {
    @JvmStatic
    fun requireOwnerView(layoutNode: Any): Any = (layoutNode as DelegatableNode).requireView()
}

/** Kotlin's check() failure. */
object StateChecks {
    @JvmStatic
    fun checkFailed(message: String) = ThrowHelpers.throwIllegalState(message)
}

/** Guava's lenientFormat (see MessageFormats). */
object LenientFormatter {
    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?) = MessageFormats.format(template, *args)
}
