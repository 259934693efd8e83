// Compose values (modifiers, alignments, arrangements, measure policies, locals, node setters, text styles,
// shapes, painters, colour-scheme and typography snapshots) under the names the decompiled code types them with:
// each holds the real value, which the adapters hand on.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A real library value carried under a decompiled name; NodeUpdater hands on [real]. */
abstract class Ref<T : Any>(@JvmField val real: T)

interface UiModifier
interface BaseModifier : UiModifier {
    companion object {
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
open class bo1(real: Modifier) : Ref<Modifier>(real), WidthFill {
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

/** Alignment, Alignment.Horizontal or Alignment.Vertical. */
class AlignmentRef(real: Any) : Ref<Any>(real), HorizontalAlignment, xk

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

/** MeasurePolicy (R8's name) of a Row, Column or Box. */
class kl1(real: MeasurePolicy) : Ref<MeasurePolicy>(real), RowPolicy, ColumnPolicy, rg2

interface LocalsMap

/** CompositionLocalMap (R8's name). */
class z22(real: CompositionLocalMap) : Ref<CompositionLocalMap>(real), LocalsMap

interface NodeFactory

/** A CompositionLocal the decompiled code consumes. */
class CompositionKey<T>(@JvmField val local: ProvidableCompositionLocal<T>)

/** TextStyle (R8's name). */
class p73(real: TextStyle) : TextStyleSpec(real)

/** CornerBasedShape. */
class CornerShape(real: CornerBasedShape) : Ref<CornerBasedShape>(real)

/** Painter (R8's name). */
class qz1(real: Painter) : Ref<Painter>(real)

/** The boxed Color, whose value the code reads as a field. */
class ThemeColor(@JvmField val value: Long) {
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
}

/** material3 Typography read as fields named by their declaration order (R8's names). */
open class nc3(typography: Typography) {
    @JvmField val k = p73(typography.bodyMedium)
    @JvmField val l = p73(typography.bodySmall)
    @JvmField val m = p73(typography.labelLarge)
}

/** The empty-slot marker of Composer2.rememberedValue. */
class EmptyMarker

object Slots {
    @JvmField
    val empty = EmptyMarker()
}

/** kotlin.Unit under R8's name (be3.a); a composable lambda's result is dropped by the runtime. */
class be3 private constructor() {
    companion object {
        @JvmField
        val a = be3()
    }
}

/** The empty-slot marker under R8's name and ScopedSaveableStore's. */
object ky {
    @JvmField
    val a = Slots.empty
}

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
