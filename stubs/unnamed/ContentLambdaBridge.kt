// The Compose bridge under the names ContentLambda uses (the settings panel body and the lists' day header):
// interfaces the chain in ComposeRefs.kt implements, and aliases handing on to the adapters of ComposeLayout.kt.
package unnamed

/** Function3, a composable lambda with a receiver, as the lambda classes of several kinds implement it. */
interface ComposableFunction : Function3<Any?, Any?, Any?, Any?>

/** Function0 of a click; one thing with Callback. */
fun interface Action : Callback

/** ColumnScope and LazyItemScope: the lambda only null-checks its receiver, so its caller passes one of these. */
interface ContentScope
interface ItemScope

/** Modifier, TextStyle, CompositionLocalMap, Alignment.Vertical and MeasurePolicy under these names. */
interface Modifier : UiModifier
interface TextStyle
interface CompositionLocalMap : LocalsMap
interface VerticalAlignment
interface ColumnMeasurePolicy
interface RowMeasurePolicy

/** One of ComposeUiNode's setters; Setter is the one class. */
open class NodeSetter(@JvmField val real: Function2<*, *, *>) : SetterLambdaGroup(0, 0)

object EmptyModifier {
    @JvmField val INSTANCE = ModifierCompanion.instance
}

object FillModifiers {
    @JvmField val fillWidth = Sizing.root
}

object Paddings {
    @JvmStatic
    fun symmetric(m: UiModifier?, horizontal: Float, vertical: Float) = Padding.symmetric(m, horizontal, vertical)

    @JvmStatic
    fun edges(m: UiModifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        Padding.edges(m, start, top, end, bottom, mask)
}

/** spacedBy's default alignment lambda (SpacedByAlignLambda under another name). */
class AlignLambda(kind: Byte) : ErrorReporter(kind)

class WeightModifierElement(weight: Float, fill: Boolean) : Weight(weight, fill)

object ColumnLayout {
    @JvmStatic
    fun measurePolicy(arrangement: Any?, alignment: Any?, composer: ComposerAdapter, changed: Int) =
        Columns.measurePolicy(arrangement, alignment, composer, changed)
}

object RowLayout {
    @JvmStatic
    fun measurePolicy(arrangement: Any?, alignment: Any?, composer: ComposerAdapter, changed: Int) =
        Rows.measurePolicy(arrangement, alignment, composer, changed)
}

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: ComposerAdapter, modifier: UiModifier?) = Modifiers.materialize(composer, modifier)
}

/** ComposeUiNode, whose Companion the code only null-checks. */
class UiNode {
    companion object
}

object LayoutNodes {
    @JvmField val CONSTRUCTOR = NodeConstructors.layoutNode
}

object TextComposables {
    @JvmStatic
    fun Text(
        text: String, modifier: UiModifier?, color: Long, fontSize: Long, s1: Any?, s2: Any?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: ComposerAdapter, changed: Int, changed1: Int, mask: Int,
    ) = Texts.show(
        text, modifier, color, fontSize, s1, s2, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
        minLines, style as TextStyleSpec?, composer, changed, changed1, mask
    )
}

/** kotlin.collections' collectionSizeOrDefault. */
object CollectionUtils {
    @JvmStatic
    fun sizeOrDefault(values: Iterable<*>, default: Int) = if (values is Collection<*>) values.size else default
}
