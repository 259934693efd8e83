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

/** ScrollState; `e` is the interaction source the scroll modifiers report to, `k` the state's Saver. Equal to another
 *  over the same state, as Composer.changed compares it. */
class ak2(real: ScrollState) : Ref<ScrollState>(real) {
    @JvmField val e = wp1(real.interactionSource as MutableInteractionSource)

    override fun equals(other: Any?) = other is ak2 && other.real == real

    override fun hashCode() = real.hashCode()

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val saver = ScrollState.Saver as Saver<ScrollState, Any>

        @JvmField
        val k: Saver<ak2, Any> = Saver({ with(saver) { save(it.real) } }, { saver.restore(it)?.let(::ak2) })
    }
}

/** MutableInteractionSource. */
class wp1(real: MutableInteractionSource) : Ref<MutableInteractionSource>(real)

/** Orientation. */
enum class gy1(@JvmField val real: Orientation) { Vertical(Orientation.Vertical), Horizontal(Orientation.Horizontal) }

/** R8's merged lambda class; kind 22, the only one the code builds, is rememberScrollState's `{ ScrollState(0) }`. */
class qo1(kind: Byte) : cs0 {
    override fun invoke(): Any = ak2(ScrollState(0))
}

/** foundation's HorizontalScrollableClipShape (b) and VerticalScrollableClipShape (c), private to the library:
 *  h04 applies them through the public clipScrollableContainer. */
class zx0 private constructor(@JvmField val orientation: Orientation) {
    companion object {
        @JvmField val b = zx0(Orientation.Horizontal)
        @JvmField val c = zx0(Orientation.Vertical)
    }
}

/** Modifier.clip with a scrollable-container clip shape. */
object h04 {
    @JvmStatic
    fun a(modifier: bo1, shape: zx0) = bo1(modifier.real.clipScrollableContainer(shape.orientation))
}

/** The scrolling container element (fling behaviour, bring-into-view spec and overscroll defaulted), which
 *  foundation builds with the public scrollableArea. */
class bk2(
    fling: Any?, bringIntoView: Any?, overscroll: Any?, interactionSource: wp1, orientation: gy1, state: ak2,
    enabled: Boolean, useLocalOverscroll: Boolean,
) : bo1(Modifier.scrollableArea(state.real, orientation.real, enabled, false, null, interactionSource.real))

/** compose-ui's DelegatableNode. */
interface k80 : DelegatableNode

/** requireLayoutNode: the node stands for its LayoutNode, whose owner view hb1 finds. */
object d24 {
    @JvmStatic
    fun h(node: k80): Any = node
}

/** LayoutNode.requireOwner, as requireView casts it to the View. */
object hb1 {
    @JvmStatic
    fun a(layoutNode: Any): Any = (layoutNode as DelegatableNode).requireView()
}

/** Kotlin's check() failure. */
object x21 {
    @JvmStatic
    fun b(message: String) = ThrowHelpers.throwIllegalState(message)
}

/** Guava's lenientFormat (see MessageFormats). */
object g24 {
    @JvmStatic
    fun e(template: String, vararg args: Any?) = MessageFormats.format(template, *args)
}
