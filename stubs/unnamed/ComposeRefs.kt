// Compose values (modifiers, alignments, arrangements, measure policies, locals, node setters, text styles,
// shapes, painters, colour-scheme and typography snapshots) under the names the decompiled code types them with:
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

/** A real library value carried under a decompiled name; NodeUpdater hands on [real]. */
abstract class Ref<T : Any>(@JvmField val real: T)

interface UiModifier
interface BaseModifier : UiModifier {
    companion object {
        /** The plain Modifier. */
        @JvmField
        val INSTANCE: BaseModifier = yn1.b

        /** The plain Modifier and Modifier.fillMaxSize(), as TransactionScreens.kt names them. */
        @JvmField
        val EMPTY: BaseModifier = yn1.b

        @JvmField
        val FILL: BaseModifier = bo1(Modifier.fillMaxSize())
    }
}
interface WidthFill : BaseModifier {
    companion object {
        /** The plain Modifier. */
        @JvmField
        val full: WidthFill = yn1.b
    }
}

/** Modifier (R8's name); every modifier the adapters build is one. */
open class bo1(real: Modifier) : Ref<Modifier>(real), WidthFill, unnamed.Modifier {
    /** Modifier.then. */
    fun d(other: bo1) = bo1(real.then(other.real))

    companion object {
        @JvmStatic
        fun of(modifier: Any?): Modifier = (modifier as bo1?)?.real ?: Modifier
    }

    /** Modifier.then. */
    fun d(other: Any): bo1 = bo1(real.then((other as bo1).real))
}

/** Modifier.Companion, the empty modifier. */
class yn1 private constructor() : bo1(Modifier) {
    companion object {
        @JvmField
        val b = yn1()
    }
}

class ub1(weight: Float, fill: Boolean) : Weight(weight, fill)

interface HorizontalAlignment
interface xk
interface wk

/** Alignment, Alignment.Horizontal or Alignment.Vertical. */
class AlignmentRef(real: Any) : Ref<Any>(real), HorizontalAlignment, xk, wk, VerticalAlignment

interface VerticalArrangement

/** Arrangement.Horizontal or Arrangement.Vertical. */
open class ArrangementRef(real: Any) : Ref<Any>(real), VerticalArrangement

/** Arrangement.spacedBy(space); the alignment lambda R8 kept is the default one spacedBy uses itself. */
open class SpacedArrangement(space: Float, rtlMirror: Boolean, alignment: Any?) :
    ArrangementRef(Arrangement.spacedBy(space.dp))

class de(space: Float, rtlMirror: Boolean, alignment: aj0?) : SpacedArrangement(space, rtlMirror, alignment)

interface RowPolicy
interface ColumnPolicy
interface rg2
interface av

/** MeasurePolicy (R8's name) of a Row, Column or Box. */
class kl1(real: MeasurePolicy) : Ref<MeasurePolicy>(real), RowPolicy, ColumnPolicy, rg2, av, ColumnMeasurePolicy,
    RowMeasurePolicy

interface LocalsMap

/** CompositionLocalMap (R8's name). */
class z22(real: CompositionLocalMap) : Ref<CompositionLocalMap>(real), LocalsMap, unnamed.CompositionLocalMap

interface NodeFactory

/** A CompositionLocal the decompiled code consumes. */
open class CompositionKey<T>(@JvmField val local: ProvidableCompositionLocal<T>) {
    /** The value as the decompiled code types it: the real one unless a key says otherwise. */
    open fun wrap(value: T): Any? = value
}

/** TextStyle (R8's name). */
class p73(real: TextStyle) : TextStyleSpec(real)

interface jg2

/** CornerBasedShape. */
open class CornerShape(real: CornerBasedShape) : Ref<CornerBasedShape>(real), jg2

/** Painter (R8's name). */
open class qz1(real: Painter) : Ref<Painter>(real)

/** The boxed Color, whose value the code reads as a field. */
open class ThemeColor(@JvmField val value: Long) {
    companion object {
        @JvmField
        val transparent = 0L

        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long = ju.b(alpha, color)
    }
}

/** material3 ColorScheme read as fields named by their declaration order (R8's names). */
open class pu(scheme: ColorScheme) {
    @JvmField val b = scheme.onPrimary.packed()
    @JvmField val j = scheme.tertiary.packed()
    @JvmField val s = scheme.onSurfaceVariant.packed()
    @JvmField val w = scheme.error.packed()
    @JvmField val a = scheme.primary.packed()
    @JvmField val n = scheme.background.packed()
    @JvmField val q = scheme.onSurface.packed()
    @JvmField val B = scheme.outlineVariant.packed()
    @JvmField val F = scheme.surfaceContainer.packed()
    @JvmField val H = scheme.surfaceContainerHighest.packed()
}

/** material3 Typography read as fields named by their declaration order (R8's names). */
open class nc3(typography: Typography) {
    @JvmField val k = p73(typography.bodyMedium)
    @JvmField val l = p73(typography.bodySmall)
    @JvmField val m = p73(typography.labelLarge)
    @JvmField val h = p73(typography.titleMedium)
    @JvmField val j = p73(typography.bodyLarge)
}

/** material3 Shapes read as fields named by their declaration order (R8's names): d is large. */
open class ro2(shapes: Shapes) {
    @JvmField val d: jg2 = CornerShape(shapes.large)
}

interface nw0

/** The empty-slot marker of Composer2.rememberedValue. */
class EmptyMarker : EmptyValue(), EmptyKey

object Slots {
    @JvmField
    val empty = EmptyMarker()
}

object ky {
    @JvmField
    val a: nw0 = Slots.empty
}

/** kotlin.Unit under R8's name (be3.a); a composable lambda's result is dropped by the runtime. */
class be3 private constructor() {
    companion object {
        @JvmField
        val a = be3()
    }
}

/** The empty-slot marker under ScopedSaveableStore's name. */
object ComposerSlots {
    @JvmField
    val EMPTY = Slots.empty
}

/** IconButtonColors. */
class d01(real: IconButtonColors) : Ref<IconButtonColors>(real)

/** Shape. */
class no2(real: Shape) : Ref<Shape>(real)

/** ComposableLambdaImpl(key, tracked, block) over a decompiled block, which gets the composer adapter. */
class ex(key: Int, tracked: Boolean, block: Any) :
    Ref<ComposableLambda>(composableLambdaInstance(key, tracked, ComposableLambdas.adapt(block)))

/** AnnotatedString (R8's name). */
class mc(real: AnnotatedString) : Ref<AnnotatedString>(real)

/** AnnotatedString.Builder (R8's name): b append, d pushStyle, c pop(index), e toAnnotatedString. */
class kc {
    private val real = AnnotatedString.Builder()

    fun b(text: String) = real.append(text)

    fun d(style: pt2) = real.pushStyle(style.real)

    fun c(index: Int) = real.pop(index)

    fun e() = mc(real.toAnnotatedString())

    fun pushLink(link: ig1) = real.pushLink(link.real)
}

/** SpanStyle (R8's name); a set bit of mask leaves that parameter at its default. The callers give color, fontWeight,
 *  fontFamily, background and textDecoration, and default every other one. */
class pt2(
    color: Long, fontSize: Long, fontWeight: FontWeightSpec?, fontStyle: Any?, fontSynthesis: Any?,
    fontFamily: FontFamilySpec?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?,
    textGeometricTransform: Any?, localeList: Any?, background: Long, textDecoration: r43?, shadow: Any?, mask: Int,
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
class r43 private constructor(real: TextDecoration) : Ref<TextDecoration>(real) {
    companion object {
        @JvmField
        val c = r43(TextDecoration.Underline)
    }
}

/** TextLinkStyles (R8's name). */
class d73(style: pt2?, focused: pt2?, hovered: pt2?, pressed: pt2?) :
    Ref<TextLinkStyles>(TextLinkStyles(style?.real, focused?.real, hovered?.real, pressed?.real))

/** LinkAnnotation.Clickable (R8's name). */
class ig1(tag: String, styles: d73?, listener: LinkInteractionListener?) :
    Ref<LinkAnnotation>(LinkAnnotation.Clickable(tag, styles?.real, listener))

/** The boxed TextAlign: 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End. */
class p33(value: Int) : Ref<TextAlign>(TextAlign.values()[value - 1])

/** The composition's CoroutineScope (rememberCoroutineScope); still a RememberObserver, so it ends with the
 *  composition. */
class k30(real: CoroutineScope) : CoroutineScope by real, RememberObserver by real as RememberObserver

/** Density (R8's name); T is roundToPx of a dp value. */
class f90(real: Density) : Ref<Density>(real) {
    fun T(dp: Float) = with(real) { dp.dp.roundToPx() }
}

/** SelectableChipColors and BorderStroke (R8's names). */
class bl2(real: SelectableChipColors) : Ref<SelectableChipColors>(real)

class wl(real: BorderStroke) : Ref<BorderStroke>(real)

