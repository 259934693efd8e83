// Compose runtime, material3 and foundation calls under the names ScreenContentLambda uses, handed on to the
// bridge's adapters (Texts, Buttons, CardSurface, PainterIcons, PainterResources, ComposableLambdas) and to the real library; the default
// branch's textFieldScrollable internals (TextFieldScrollerPosition and its scrollable state) over the real API.
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * LazyItemScope (one thing with ItemScope) and BoxScope: the lambdas take them only to choose their overload, so
 * callers pass these.
 */
interface LayoutScope : ItemScope
interface BoxScope

fun interface ClickAction : Callback

/** State and MutableState, as the lambdas read and write them. */
interface ReadableState : State<Any?>
interface WritableState : MutableValue, ReadableState

/** TextStyle under this name. */
class TextAppearance(style: androidx.compose.ui.text.TextStyle) : TextStyleSpec(style)

/** CornerBasedShape under this name. */
class ShapeSpec(real: androidx.compose.foundation.shape.CornerBasedShape) : CornerShape(real)

/** The boxed Color under this name. */
class ColorValue(value: Long) : ThemeColor(value)

object LocalTypography {
    @JvmField val local = TypographyProvider.local
}

object TextComposable {
    @JvmStatic
    fun render(
        text: String, modifier: UiModifier?, color: Long, fontSize: Long, s1: Any?, s2: Any?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyleSpec?, composer: ComposerAdapter, changed: Int, changed1: Int, mask: Int,
    ) = Texts.show(text, modifier, color, fontSize, s1, s2, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, mask)
}

/** material3's Button. */
object ButtonComposable {
    @JvmStatic
    fun render(
        onClick: ClickAction, modifier: UiModifier?, enabled: Boolean, shape: CornerShape?, colors: Any?,
        elevation: Any?, border: Any?, contentPadding: Any?, content: Any?, composer: ComposerAdapter, changed: Int, mask: Int,
    ) = Buttons.filled(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, mask)
}

object SurfaceComposable {
    @JvmStatic
    fun render(
        modifier: UiModifier?, shape: CornerShape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: Any?, content: Any?, composer: ComposerAdapter, changed: Int, mask: Int,
    ) = CardSurface.show(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, mask)
}

object IconComposable {
    @JvmStatic
    fun render(painter: PainterRef, description: String?, modifier: UiModifier?, tint: Long, composer: ComposerAdapter, changed: Int, mask: Int) =
        PainterIcons.show(painter, description, modifier, tint, composer, changed, mask)
}

object IconLoader {
    @JvmStatic
    fun load(id: Int, changed: Int, composer: ComposerAdapter) = PainterRef(PainterResources.get(id, changed, composer).real)
}

object Sizes {
    @JvmField val fillMax = Sizing.root

    @JvmStatic fun height(m: UiModifier?, height: Float) = Sizing.height(m, height)

    @JvmStatic fun size(m: UiModifier?, size: Float) = Sizing.size(m, size)
}

object PaddingUtils {
    @JvmStatic fun padding(m: UiModifier?, horizontal: Float, vertical: Float, mask: Int) = Padding.axes(m, horizontal, vertical, mask)
}

/** foundation-layout's Column around a content lambda (Layouts.group). */
@Composable
fun column(content: @Composable () -> Unit) = Column { content() }

object CompositionLocalsHolder {
    @JvmField val layoutDirection = CompositionKey(LocalLayoutDirection)
}

object Direction {
    @JvmField val Rtl = LayoutDirection.Rtl
}

enum class Axis(@JvmField val real: Orientation) { Vertical(Orientation.Vertical), Horizontal(Orientation.Horizontal) }

/** foundation's TextFieldScrollerPosition: the field's scroll offset, between 0 and the maximum (`progress`). */
class SwitchState(orientation: Axis) {
    @JvmField val orientation = mutableStateOf(orientation)
    @JvmField var offset = 0f
    @JvmField var progress: Float? = 0f
}

/** TextFieldScrollerPosition's consumeScrollDelta: moves the offset within [0, maximum], answers what it used. */
class ItemCallback(private val state: SwitchState, kind: Byte) : BooleanCallback {
    override fun invoke(delta: Any?): Any {
        val offset = (state.offset + delta as Float).coerceIn(0f, state.progress!!)
        val consumed = offset - state.offset
        state.offset = offset
        return consumed
    }
}

/** The rememberScrollableState callback, read through the updated state so the latest one runs. */
class StateObserver(private val callback: WritableState, kind: Byte) : (Float) -> Float {
    override fun invoke(delta: Float) = (callback.value as BooleanCallback).invoke(delta) as Float
}

interface ObserverState : ScrollableState

class ObserverWrapper(observer: (Float) -> Float) : ObserverState, ScrollableState by ScrollableState(observer)

/** The scrollable state textFieldScrollable wraps so it can scroll only while the offset can still move. */
class ObserverCallback(state: ObserverState, private val position: SwitchState) : ScrollableState by state {
    override val canScrollForward get() = position.offset < position.progress!!
    override val canScrollBackward get() = position.offset > 0f
}

class DelayConfig(@JvmField val interactionSource: MutableInteractionSource?)

object DelayHelper {
    @JvmStatic
    fun create(state: ObserverCallback, axis: Axis, enabled: Boolean, reverseDirection: Boolean, config: DelayConfig?) =
        ModifierChain(Modifier.scrollable(state, axis.real, enabled, reverseDirection, interactionSource = config?.interactionSource))
}
