// compose-ui's Modifier.Node API (layout, draw and semantics nodes, measure scopes, constraints) under the names the
// copied node classes use. Each adapter hands on to the real API, whose Kotlin names Java cannot call or override.
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutDirection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.unit.toSize

/** Modifier.Node; CarriedNodeBase and ModifierNode are other names for it. */
abstract class ModifierNodeBase : Modifier.Node()

abstract class CarriedNodeBase : ModifierNodeBase(), DelegatableNodeSpec {
    /** node and isAttached, which the app's code reads as fields. */
    @JvmField var self: CarriedNodeBase = this
    @JvmField var attached = false

    override fun onAttach() {
        attached = true
    }

    override fun onDetach() {
        attached = false
    }
}

abstract class ModifierNode : ModifierNodeBase()

// The packed Constraints value is internal to compose-ui-unit; packing the same four bounds again gives the same long.
private fun Constraints.packed(): Long = ConstraintsBuilder.of(minWidth, maxWidth, minHeight, maxHeight)

/** LayoutModifierNode as MinSizeModifier implements it. */
interface LayoutModifierSpec : LayoutModifierNode {
    fun measure(scope: MeasureContext, measurable: MeasurableItem, constraints: Long): MeasureOutcome

    fun minIntrinsicWidth(scope: IntrinsicScope, measurable: MeasurableItem, height: Int): Int

    fun minIntrinsicHeight(scope: IntrinsicScope, measurable: MeasurableItem, width: Int): Int

    fun maxIntrinsicWidth(scope: IntrinsicScope, measurable: MeasurableItem, height: Int): Int

    fun maxIntrinsicHeight(scope: IntrinsicScope, measurable: MeasurableItem, width: Int): Int

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measure(MeasureContext(this), MeasurableItem(measurable), constraints.packed())

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int =
        minIntrinsicWidth(IntrinsicScope(this), MeasurableItem(measurable), height)

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int =
        minIntrinsicHeight(IntrinsicScope(this), MeasurableItem(measurable), width)

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int =
        maxIntrinsicWidth(IntrinsicScope(this), MeasurableItem(measurable), height)

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int =
        maxIntrinsicHeight(IntrinsicScope(this), MeasurableItem(measurable), width)
}

/** LayoutModifierNode as PaddingNode implements it. */
interface PaddingLayoutSpec : LayoutModifierNode {
    fun measure(measureScope: MeasureContext, measurable: MeasurableItem, constraints: Long): MeasureOutcome

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measure(MeasureContext(this), MeasurableItem(measurable), constraints.packed())
}

/** IntrinsicMeasureScope, with Dp values as raw floats. */
open class IntrinsicScope(private val scope: IntrinsicMeasureScope) {
    fun roundToPx(dp: Float): Int = with(scope) { dp.dp.roundToPx() }
}

/** MeasureScope. */
open class MeasureContext(private val scope: MeasureScope) : IntrinsicScope(scope) {
    fun getLayoutDirection(): LayoutDirection = scope.layoutDirection

    fun layout(
        width: Int,
        height: Int,
        alignmentLines: Map<AlignmentLine, Int>,
        placementBlock: (Placeable.PlacementScope) -> Unit,
    ): MeasureOutcome = MeasureOutcome(scope.layout(width, height, alignmentLines, placementBlock))
}

/** Measurable (IntrinsicMeasurable for the intrinsic calls). */
open class MeasurableItem(private val measurable: IntrinsicMeasurable) {
    @JvmName("measure")
    fun measure(constraints: Constraints): PlaceableSpec = PlaceableSpec((measurable as Measurable).measure(constraints))

    fun minIntrinsicWidth(height: Int): Int = measurable.minIntrinsicWidth(height)

    fun minIntrinsicHeight(width: Int): Int = measurable.minIntrinsicHeight(width)

    fun maxIntrinsicWidth(height: Int): Int = measurable.maxIntrinsicWidth(height)

    fun maxIntrinsicHeight(width: Int): Int = measurable.maxIntrinsicHeight(width)
}

/** A measured Placeable. */
class PlaceableSpec(@JvmField val placeable: Placeable) {
    @JvmField val width = placeable.width
    @JvmField val height = placeable.height
}

/** MeasureResult. */
open class MeasureOutcome(result: MeasureResult) : MeasureResult by result

/** The placement lambda `{ place(placeable, x, y) }` (kind 2). */
class OffsetPlacementLambda(private val placeable: PlaceableSpec, private val x: Int, private val y: Int, kind: Byte) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.placeable.place(x, y) }
}

/** The placement lambda `{ placeRelative(placeable, 0, 0) }` (kind 15). */
class PlacementLambda(private val placeable: PlaceableSpec, kind: Byte) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.placeable.placeRelative(0, 0) }
}

/** Constraints' offset and constrainWidth/Height. */
object ConstraintsAdjustments {
    @JvmStatic
    @JvmName("offsetBy")
    fun offsetBy(horizontal: Int, vertical: Int, constraints: Constraints): Constraints = constraints.offset(horizontal, vertical)

    @JvmStatic
    @JvmName("constrainedWidth")
    fun constrainedWidth(width: Int, constraints: Constraints): Int = constraints.constrainWidth(width)

    @JvmStatic
    @JvmName("constrainedHeight")
    fun constrainedHeight(height: Int, constraints: Constraints): Int = constraints.constrainHeight(height)
}

/** Constraints' bounds read from the packed long. */
object ConstraintsOps {
    @JvmStatic
    @JvmName("minWidth")
    fun minWidth(constraints: Constraints): Int = constraints.minWidth

    @JvmStatic
    @JvmName("maxWidth")
    fun maxWidth(constraints: Constraints): Int = constraints.maxWidth

    @JvmStatic
    @JvmName("minHeight")
    fun minHeight(constraints: Constraints): Int = constraints.minHeight

    @JvmStatic
    @JvmName("maxHeight")
    fun maxHeight(constraints: Constraints): Int = constraints.maxHeight
}

/** Kotlin's EmptyMap, the alignment lines of a layout without any; AlignmentLineMaps.empty is another name for it. */
object EmptyMapImpl {
    @JvmField val INSTANCE: Map<AlignmentLine, Int> = emptyMap()
}

object AlignmentLineMaps {
    @JvmField val empty: Map<AlignmentLine, Int> = EmptyMapImpl.INSTANCE
}

/** PaddingValues: left/right padding for a layout direction, bottom/top, as raw Dp floats. */
class PaddingValuesSpec(@JvmField val values: PaddingValues) {
    fun leftPadding(layoutDirection: LayoutDirection): Float = values.calculateLeftPadding(layoutDirection).value

    fun rightPadding(layoutDirection: LayoutDirection): Float = values.calculateRightPadding(layoutDirection).value

    fun bottomPadding(): Float = values.calculateBottomPadding().value

    fun topPadding(): Float = values.calculateTopPadding().value
}

/** DrawModifierNode, with DelegatableNode's onDensityChange under the name DrawingNode overrides. */
interface DrawNode : DrawModifierNode {
    fun onDensityChanged()

    override fun onDensityChange() = onDensityChanged()
}

/** BuildDrawCacheParams, with the size as the packed long Java sees. */
interface DrawCacheParams : BuildDrawCacheParams {
    fun getSize(): Long

    override val size: Size
        get() = Size(getSize())
}

/**
 * DrawModifierNode that draws through draw(DrawingScope) (ForwardingLayer), and ObserverModifierNode
 * (DrawingNode); each part does nothing where its node does not override it.
 */
interface LayoutCallback : DrawModifierNode, ObserverModifierNode {
    fun draw(scope: DrawingScope) {}

    override fun ContentDrawScope.draw() = draw(DrawingScope(this))

    override fun onObservedReadsChanged() {}
}

/** ContentDrawScope as ForwardingLayer's block receives it. */
class DrawingScope(scope: ContentDrawScope) : ContentDrawScope by scope

/** CacheDrawScope (its fields are internal to compose-ui): the node it serves and the DrawResult its block sets. */
class DrawCache {
    @JvmField var owner: DrawCacheParams? = null
    @JvmField var result: DrawResult? = null
}

/** compose-ui's DrawResult, whose block is internal there. */
class DrawResult(@JvmField val block: BooleanCallback)

object DrawInvalidation {
    @JvmStatic
    fun invalidateDraw(node: DrawModifierNode) = node.invalidateDraw()
}

object ObserverNodes {
    @JvmStatic
    fun <T> observeReads(node: T, block: () -> Unit) where T : Modifier.Node, T : ObserverModifierNode =
        node.observeReads(block)
}

/** The lambda `{ drawBlock(cache) }` that DrawingNode runs while observing reads (kind 11). */
class CacheLambda(private val node: DrawingNode, private val cache: DrawCache, kind: Byte) : () -> Unit {
    override fun invoke() {
        node.drawBlock.invoke(cache)
    }
}

/** The LayoutNode and NodeCoordinator values a node reads, through the public requireDensity/LayoutDirection/Coordinates. */
object NodeUtils {
    @JvmStatic
    fun requireLayoutNode(node: DelegatableNode) = LayoutNodeValues(node.requireDensity(), node.requireLayoutDirection())

    @JvmStatic
    fun requireCoordinator(node: DelegatableNode, kind: Int) = CoordinatorValues(node.requireLayoutCoordinates().size)
}

class LayoutNodeValues(@JvmField val density: Density, @JvmField val layoutDirection: LayoutDirection)

class CoordinatorValues(size: IntSize) {
    @JvmField val size: Long = size.packedValue
}

object IntSizes {
    @JvmStatic
    @JvmName("toSize")
    fun toSize(size: IntSize): Size = size.toSize()
}

/** SemanticsModifierNode, whose semantics block gets the receiver as a SemanticsReceiverSpec. */
interface SemanticsNodeSpec : SemanticsModifierNode {
    fun applySemantics(receiver: SemanticsReceiverSpec)

    override fun SemanticsPropertyReceiver.applySemantics() = applySemantics(SemanticsReceiverSpec(this))
}

class SemanticsReceiverSpec(receiver: SemanticsPropertyReceiver) : SemanticsPropertyReceiver by receiver
