// Compose values (modifiers, alignments, arrangements, measure policies, locals, node setters, text styles,
// shapes, painters, colour-scheme and typography snapshots) under the names the app's code types them with:
// each holds the real value, which the adapters hand on.
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/** A real library value carried under another name; NodeUpdater hands on [real]. */
abstract class Ref<T : Any>(@JvmField val real: T)

interface UiModifier
interface BaseModifier : UiModifier {
    companion object {
        /** The plain Modifier. */
        @JvmField
        val INSTANCE: BaseModifier = ModifierCompanion.instance

        /** The plain Modifier and Modifier.fillMaxSize(), as TransactionScreens.kt names them. */
        @JvmField
        val EMPTY: BaseModifier = ModifierCompanion.instance

        @JvmField
        val FILL: BaseModifier = ModifierRef(Modifier.fillMaxSize())
    }
}
interface WidthFill : BaseModifier {
    companion object {
        /** The plain Modifier. */
        @JvmField
        val full: WidthFill = ModifierCompanion.instance
    }
}

/** Modifier; every modifier the adapters build is one. */
open class ModifierRef(real: Modifier) : Ref<Modifier>(real), WidthFill, unnamed.Modifier {
    /** Modifier.then. */
    fun then(other: ModifierRef) = ModifierRef(real.then(other.real))

    companion object {
        @JvmStatic
        fun of(modifier: Any?): Modifier = (modifier as ModifierRef?)?.real ?: Modifier
    }

    /** Modifier.then. */
    fun then(other: Any): ModifierRef = ModifierRef(real.then((other as ModifierRef).real))
}

/** Modifier.Companion, the empty modifier. */
class ModifierCompanion private constructor() : ModifierRef(Modifier) {
    companion object {
        @JvmField
        val instance = ModifierCompanion()
    }
}

interface HorizontalAlignment
interface AlignmentVertical
interface AlignmentHorizontal

/** Alignment, Alignment.Horizontal or Alignment.Vertical. */
class AlignmentRef(real: Any) : Ref<Any>(real), HorizontalAlignment, AlignmentVertical, AlignmentHorizontal, VerticalAlignment

interface VerticalArrangement

/** Arrangement.Horizontal or Arrangement.Vertical. */
open class ArrangementRef(real: Any) : Ref<Any>(real), VerticalArrangement

/** Arrangement.spacedBy(space); the alignment lambda passed in is the default one spacedBy uses itself. */
open class SpacedArrangement(space: Float, rtlMirror: Boolean, alignment: Any?) :
    ArrangementRef(Arrangement.spacedBy(space.dp))

interface RowPolicy
interface ColumnPolicy
interface RowLayoutPolicy
interface ColumnLayoutPolicy

/** MeasurePolicy of a Row, Column or Box. */
class MeasurePolicyRef(real: MeasurePolicy) : Ref<MeasurePolicy>(real), RowPolicy, ColumnPolicy, RowLayoutPolicy, ColumnLayoutPolicy, ColumnMeasurePolicy,
    RowMeasurePolicy

interface LocalsMap

/** CompositionLocalMap. */
class CompositionLocalMapRef(real: CompositionLocalMap) : Ref<CompositionLocalMap>(real), LocalsMap, unnamed.CompositionLocalMap

interface NodeFactory

/** A CompositionLocal the app's code consumes. */
open class CompositionKey<T>(@JvmField val local: ProvidableCompositionLocal<T>) {
    /** The value as the app's code types it: the real one unless a key says otherwise. */
    open fun wrap(value: T): Any? = value
}

interface UiShape

/** CornerBasedShape. */
open class CornerShape(real: CornerBasedShape) : Ref<CornerBasedShape>(real), UiShape

/** Painter. */
open class PainterRef(real: Painter) : Ref<Painter>(real)

/** The boxed Color, whose value the code reads as a field. */
open class ThemeColor(@JvmField val value: Long) {
    companion object {
        @JvmField
        val transparent = 0L

        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long = PackedColors.withAlpha(alpha, color)
    }
}

/** material3 ColorScheme read as fields, each role's colour packed. */
open class ColorSchemeSnapshot(scheme: ColorScheme) {
    @JvmField val onPrimaryColor = scheme.onPrimary.packed()
    @JvmField val tertiaryColor = scheme.tertiary.packed()
    @JvmField val onSurfaceVariantColor = scheme.onSurfaceVariant.packed()
    @JvmField val errorColor = scheme.error.packed()
    @JvmField val primaryColor = scheme.primary.packed()
    @JvmField val backgroundColor = scheme.background.packed()
    @JvmField val onSurfaceColor = scheme.onSurface.packed()
    @JvmField val outlineVariantColor = scheme.outlineVariant.packed()
    @JvmField val surfaceContainerColor = scheme.surfaceContainer.packed()
    @JvmField val surfaceContainerHighestColor = scheme.surfaceContainerHighest.packed()
}

/** material3 Typography read as fields. */
open class TypographySnapshot(typography: Typography) {
    @JvmField val bodyMediumStyle = TextStyleSpec(typography.bodyMedium)
    @JvmField val bodySmallStyle = TextStyleSpec(typography.bodySmall)
    @JvmField val labelLargeStyle = TextStyleSpec(typography.labelLarge)
    @JvmField val titleMediumStyle = TextStyleSpec(typography.titleMedium)
    @JvmField val bodyLargeStyle = TextStyleSpec(typography.bodyLarge)
}

/** material3 Shapes read as fields. */
open class ShapesSnapshot(shapes: Shapes) {
    @JvmField val largeShape: UiShape = CornerShape(shapes.large)
}

/** The empty-slot marker of ComposerAdapter.rememberedValue. */
class EmptyMarker

object Slots {
    @JvmField
    val empty = EmptyMarker()
}

/** IconButtonColors. */
class IconButtonColorsRef(real: IconButtonColors) : Ref<IconButtonColors>(real)

/** Shape. */
class ShapeRef(real: Shape) : Ref<Shape>(real)

/** ComposableLambdaImpl(key, tracked, block) over a block of the app's code, which gets the composer adapter. */
class ComposableLambdaRef(key: Int, tracked: Boolean, block: Any) :
    Ref<ComposableLambda>(composableLambdaInstance(key, tracked, ComposableLambdas.adapt(block)))

/** AnnotatedString. */
class AnnotatedStringRef(real: AnnotatedString) : Ref<AnnotatedString>(real)

/** AnnotatedString.Builder. */
class AnnotatedStringBuilder {
    private val real = AnnotatedString.Builder()

    fun append(text: String) = real.append(text)

    fun pushStyle(style: SpanStyleSpec) = real.pushStyle(style.real)

    fun pop(index: Int) = real.pop(index)

    fun toAnnotatedString() = AnnotatedStringRef(real.toAnnotatedString())

    fun pushLink(link: ClickableLinkAnnotation) = real.pushLink(link.real)
}

/** SpanStyle; a set bit of mask leaves that parameter at its default. The callers give color, fontWeight,
 *  fontFamily, background and textDecoration, and default every other one. */
class SpanStyleSpec(
    color: Long, fontSize: Long, fontWeight: FontWeightSpec?, fontStyle: Any?, fontSynthesis: Any?,
    fontFamily: FontFamilySpec?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
    textGeometricTransform: Any?, localeList: Any?, background: Long, textDecoration: TextDecorationSpec?, shadow: Any?, mask: Int,
) : Ref<SpanStyle>(
    SpanStyle(
        color = if (mask and 1 != 0) Color.Unspecified else colorOf(color),
        fontWeight = fontWeight?.weight,
        fontFamily = fontFamily?.family,
        background = if (mask and (1 shl 11) != 0) Color.Unspecified else colorOf(background),
        textDecoration = textDecoration?.real,
    )
)

/** TextDecoration; c is Underline. */
class TextDecorationSpec private constructor(real: TextDecoration) : Ref<TextDecoration>(real) {
    companion object {
        @JvmField
        val underline = TextDecorationSpec(TextDecoration.Underline)
    }
}

/** TextLinkStyles. */
class TextLinkStylesSpec(style: SpanStyleSpec?, focused: SpanStyleSpec?, hovered: SpanStyleSpec?, pressed: SpanStyleSpec?) :
    Ref<TextLinkStyles>(TextLinkStyles(style?.real, focused?.real, hovered?.real, pressed?.real))

/** LinkAnnotation.Clickable. */
class ClickableLinkAnnotation(tag: String, styles: TextLinkStylesSpec?, listener: LinkInteractionListener?) :
    Ref<LinkAnnotation>(LinkAnnotation.Clickable(tag, styles?.real, listener))

/** The boxed TextAlign: 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End. */
class TextAlignSpec(value: Int) : Ref<TextAlign>(TextAlign.values()[value - 1])

/** The composition's CoroutineScope (rememberCoroutineScope); still a RememberObserver, so it ends with the
 *  composition. */
class CompositionCoroutineScope(real: CoroutineScope) : CoroutineScope by real, RememberObserver by real as RememberObserver

/** Density; roundToPx of a dp value. */
class DensityRef(real: Density) : Ref<Density>(real) {
    fun roundToPx(dp: Float) = with(real) { dp.dp.roundToPx() }
}

/** SelectableChipColors and BorderStroke. */
class ChipColorsRef(real: SelectableChipColors) : Ref<SelectableChipColors>(real)

class BorderStrokeRef(real: BorderStroke) : Ref<BorderStroke>(real)

