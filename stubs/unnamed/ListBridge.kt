// Compose, material3 and Kotlin stdlib names TransactionScreens.kt uses: aliases of the bridge's own adapters and thin
// adapters over the real library. Its composable calls go through the Java adapters beside this file (SavedState,
// StateObservers, ProducedState, InsetsProvider, FieldColorFactory, TextFields, LazyRows, OverlayPanels).
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

typealias NoArgFunction = () -> Any?
typealias OneArgFunction = (Any?) -> Any?
typealias ListState = LazyListState
typealias ScreenDensity = Density

/**
 * LazyListScope under GroupedDaysContent's name; a is item(key, contentType = null, content). The lambdas only
 * null-check their receiver (ItemScope, LayoutScope), so the item's content gets [Item] as its receiver.
 */
interface ListScope : LazyListScope {
    object Item : LayoutScope

    companion object {
        @JvmStatic
        fun keyedItem(scope: ListScope, key: Any?, content: ComposableLambdaRef) =
            scope.item(key, null) { content.real.invoke(Item, currentComposer, 0) }
    }
}

/** Density's Int.toDp(), called on the density. */
fun ScreenDensity.toDp(SetterLambdaGroup: Int) = SetterLambdaGroup.toDp()

object ModifierSpacing {
    @JvmStatic
    fun inset(m: UiModifier?, all: Float) = Padding.symmetric(m, all, all)

    @JvmStatic
    fun insetSymmetric(m: UiModifier?, horizontal: Float, vertical: Float, mask: Int) =
        Padding.axes(m, horizontal, vertical, mask)
}

object LinearLayouts {
    @JvmStatic
    fun rowPolicy(arrangement: Any?, alignment: Any?, composer: ComposerAdapter, changed: Int) =
        Rows.measurePolicy(arrangement, alignment, composer, changed)

    @JvmStatic
    fun columnPolicy(arrangement: Any?, alignment: Any?, composer: ComposerAdapter, changed: Int) =
        Columns.measurePolicy(arrangement, alignment, composer, changed)
}

object LayoutNodeFactory {
    @JvmField
    val CONSTRUCTOR = NodeConstructors.layoutNode
}

object ComposerConstants {
    @JvmField
    val EMPTY = Slots.empty
}

object DensityLocals {
    @JvmField
    val LOCAL_DENSITY = CompositionKey(LocalDensity)
}

/** material3 Text(String) under TransactionScreens.kt's name (see Texts). */
object TextViews {
    @JvmStatic
    fun text(
        text: String, modifier: UiModifier?, color: Long, fontSize: Long, s1: Any?, s2: Any?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyleSpec?, composer: ComposerAdapter, changed: Int, changed1: Int, mask: Int,
    ) = Texts.show(
        text, modifier, color, fontSize, s1, s2, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
        minLines, style, composer, changed, changed1, mask
    )
}

object ColorConstants {
    @JvmField
    val UNSPECIFIED = Color.Unspecified.packed()
}

/** PaddingValues(start, top, end, bottom). */
class ContentPadding(start: Float, top: Float, end: Float, bottom: Float) :
    Ref<PaddingValues>(PaddingValues(start.dp, top.dp, end.dp, bottom.dp))

/** The search field's shape (TransactionScreens.kt's name; not material3's Shapes). */
object Shapes {
    @JvmField
    val ROUNDED = CornerShape(RoundedCornerShape(16.dp))
}

/** TextFieldColors; copy takes its 43 arguments in declaration order, Unspecified (or null) keeping a colour. */
class FieldColors(real: TextFieldColors) : Ref<TextFieldColors>(real) {
    fun copy(vararg c: Any?): FieldColors {
        fun k(i: Int) = colorOf(c[i] as Long)
        return FieldColors(
            real.copy(
                k(0), k(1), k(2), k(3), k(4), k(5), k(6), k(7), k(8), k(9), c[10] as TextSelectionColors?, k(11),
                k(12), k(13), k(14), k(15), k(16), k(17), k(18), k(19), k(20), k(21), k(22), k(23), k(24), k(25),
                k(26), k(27), k(28), k(29), k(30), k(31), k(32), k(33), k(34), k(35), k(36), k(37), k(38), k(39),
                k(40), k(41), k(42),
            )
        )
    }
}

/** Kotlin stdlib text helpers. */
object TextOps {
    @JvmStatic
    fun isBlank(text: CharSequence?) = text.isNullOrBlank()

    @JvmStatic
    fun trim(text: CharSequence?): CharSequence = text!!.trim()

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean) = text.contains(other, ignoreCase)
}

object StringReplace {
    @JvmStatic
    fun replaceAll(text: String, old: String, new: String) = text.replace(old, new)
}

object CollectionJoins {
    /** joinToString(separator); the mask defaults the prefix, postfix, limit, truncated and transform. */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: String, prefix: String?, postfix: String?, transform: Any?, mask: Int) =
        items.joinToString(separator)
}

object EmptyCollections {
    @JvmField
    val LIST: List<Any?> = emptyList()
}
