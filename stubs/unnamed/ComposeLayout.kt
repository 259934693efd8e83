// Compose layout, modifier, colour and local helpers under the names the app's code calls: thin adapters over
// foundation-layout, ui and ui-graphics. Dp values come in as floats, colours as packed longs, and a `mask` is the
// Kotlin default-argument mask of the real function (a set bit means "use the default").
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal fun Color.packed(): Long = value.toLong()

internal fun colorOf(packed: Long) = Color(packed.toULong())

private fun Int.bit(i: Int) = this and (1 shl i) != 0

object Sizing {
    @JvmField
    val root = ModifierRef(Modifier.fillMaxWidth())

    @JvmStatic
    fun height(m: UiModifier?, height: Float) = ModifierRef(ModifierRef.of(m).height(height.dp))

    @JvmStatic
    fun size(m: UiModifier?, size: Float) = ModifierRef(ModifierRef.of(m).size(size.dp))
}

object SizeModifiers {
    @JvmStatic
    fun size(m: UiModifier?, size: Float) = Sizing.size(m, size)

    @JvmField
    val fillWidth = Sizing.root
}

object Padding {
    @JvmStatic
    fun axes(m: UiModifier?, horizontal: Float, vertical: Float, mask: Int) =
        symmetric(m, if (mask.bit(0)) 0f else horizontal, if (mask.bit(1)) 0f else vertical)

    @JvmStatic
    fun symmetric(m: UiModifier?, horizontal: Float, vertical: Float) =
        ModifierRef(ModifierRef.of(m).padding(horizontal = horizontal.dp, vertical = vertical.dp))

    @JvmStatic
    fun edges(m: UiModifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = ModifierRef(
        ModifierRef.of(m).padding(
            if (mask.bit(0)) 0.dp else start.dp, if (mask.bit(1)) 0.dp else top.dp,
            if (mask.bit(2)) 0.dp else end.dp, if (mask.bit(3)) 0.dp else bottom.dp
        )
    )
}

object PaddingModifiers {
    @JvmStatic
    fun all(m: UiModifier?, all: Float) = Padding.symmetric(m, all, all)

    @JvmStatic
    fun edges(m: UiModifier?, start: Float, top: Float, end: Float, bottom: Float) = Padding.edges(m, start, top, end, bottom, 0)

    @JvmStatic
    fun edges(m: UiModifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        Padding.edges(m, start, top, end, bottom, mask)

    @JvmStatic
    fun axes(m: UiModifier?, horizontal: Float, vertical: Float, mask: Int) = Padding.axes(m, horizontal, vertical, mask)
}

/** windowInsetsPadding with the navigation-bars selector (navigationBarsPadding). */
object ContentWrap {
    /**
     * This is a plain object with no inset values, unlike WindowInsets.navigationBars, and wrap
     * never reads it.
     */
    @JvmField
    val standard = Any()

    /**
     * The insets argument is ignored, so any value gives navigationBarsPadding, whereas the real
     * windowInsetsPadding pads by whatever insets it is given.
     */
    @JvmStatic
    fun wrap(m: UiModifier?, insets: Any?) = ModifierRef(ModifierRef.of(m).navigationBarsPadding())
}

object Layers {
    @JvmStatic
    fun graphics(m: UiModifier?, block: ScopeBlock) = ModifierRef(ModifierRef.of(m).graphicsLayer(block))
}

object Clicks {
    @JvmStatic
    fun clickable(
        m: UiModifier?, interactions: Interactions?, indication: Any?, enabled: Boolean, label: String?, onClick: Callback,
        mask: Int,
    ) = ModifierRef(
        ModifierRef.of(m).clickable(
            interactions, indication as Indication?, if (mask.bit(2)) true else enabled,
            if (mask.bit(3)) null else label, onClick = { onClick.invoke() }
        )
    )
}

object ComposedModifiers {
    @JvmStatic
    fun materialize(composer: ComposerAdapter, m: UiModifier?) = Modifiers.materialize(composer, m)
}

object Alignments {
    @JvmField val start = AlignmentRef(Alignment.Start)
    @JvmField val end = AlignmentRef(Alignment.End)
    @JvmField val centerVertically = AlignmentRef(Alignment.CenterVertically)
    @JvmField val CENTER_VERTICAL = centerVertically
    @JvmField val START = start
}

object StandardAlignments {
    @JvmField val topStart = AlignmentRef(Alignment.TopStart)
    @JvmField val top = AlignmentRef(Alignment.Top)
    @JvmField val centerVertically = Alignments.centerVertically
    @JvmField val start = Alignments.start
    @JvmField val centerHorizontally = AlignmentRef(Alignment.CenterHorizontally)
}

object Arrangements {
    @JvmField val start = ArrangementRef(Arrangement.Start)
    @JvmField val top = ArrangementRef(Arrangement.Top)
    @JvmField val TOP = top
}

object UiNodeFactory {
    @JvmField
    val layoutNode = NodeConstructors.layoutNode
}

object UiNodeCompanion {
    @JvmField
    val companion: Any = UiNodes.companion
}

object UiNodeSetters {
    @JvmField val setModifier = NodeSetters.modifier
    @JvmField val setLocals = NodeSetters.locals
    @JvmField val setMeasurePolicy = NodeSetters.measurePolicy
    @JvmField val setKeyHash = NodeSetters.keyHash
}

object UiNodeUpdater {
    @JvmStatic
    fun set(setter: SetterLambdaGroup, composer: ComposerAdapter, value: Any?) = NodeUpdater.set(setter as Setter, composer, value)

    @JvmStatic
    fun applyKeyHash(composer: ComposerAdapter) = NodeUpdater.applyKeyHash(composer)
}

object PackedColors {
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long) = colorOf(color).copy(alpha = alpha).packed()

    @JvmField
    val transparent = Color.Transparent.packed()
}

/** Reads the bounds of packed Constraints. */
object PackedConstraints {
    @JvmStatic fun minWidth(c: Long) = Constraints(c).minWidth
    @JvmStatic fun maxWidth(c: Long) = Constraints(c).maxWidth
    @JvmStatic fun minHeight(c: Long) = Constraints(c).minHeight
    @JvmStatic fun maxHeight(c: Long) = Constraints(c).maxHeight
}

object AndroidLocals {
    @JvmField
    val context = CompositionKey(LocalContext)

    @JvmField
    val LOCAL_CONFIGURATION = CompositionKey(LocalConfiguration)
}

object LocalContextProvider {
    @JvmField
    val resources = CompositionKey(LocalResources)
}

/** material3's LocalTypography: the app theme's typography, which is a TypographySnapshot. */
object TypographyKey {
    @JvmField
    val local = TypographyProvider.local
}

/** material3's LocalColorScheme and LocalShapes: the app theme's, a ColorSchemeSnapshot and a ShapesSnapshot. */
object ColorSchemeKey {
    @JvmField
    val local = AppColorsProvider.LocalColors
}

object ShapesKey {
    @JvmField
    val local = AppShapesProvider.localShapes
}

object AndroidContextKey {
    @JvmField
    val local = AndroidLocals.context
}

/** LocalDensity, read as an DensityRef. */
object DensityKey {
    @JvmField
    val local = object : CompositionKey<Density>(LocalDensity) {
        override fun wrap(value: Density) = DensityRef(value)
    }
}

object StandardArrangements {
    @JvmField
    val top = Arrangements.top
}

object ColumnPolicies {
    @JvmStatic
    fun measurePolicy(arrangement: Any?, alignment: Any?, composer: ComposerAdapter, changed: Int) =
        Columns.measurePolicy(arrangement, alignment, composer, changed)
}

/** Modifier.semantics, onGloballyPositioned and navigationBarsPadding. */
object SemanticsModifiers {
    @JvmStatic
    fun semantics(m: UiModifier?, mergeDescendants: Boolean, properties: BooleanCallback) =
        ModifierRef(ModifierRef.of(m).semantics(mergeDescendants) { properties.invoke(this) })
}

object PositionModifiers {
    @JvmStatic
    fun onGloballyPositioned(m: UiModifier?, onPositioned: BooleanCallback) = ModifierRef(ModifierRef.of(m).onGloballyPositioned { onPositioned.invoke(it) })
}

object InsetsModifiers {
    @JvmField
    val navigationBars = ContentWrap.standard

    @JvmStatic
    fun navigationBars(m: UiModifier?, insets: Any?) = ContentWrap.wrap(m, insets)
}

object RoundedShapes {
    @JvmField
    val circle: UiShape = CornerShape(CircleShape)
}

