// Kotlin stdlib, runtime-state and animation pieces under the names the app's code uses: interfaces that are
// the kotlin function types the runtime invokes, delegating state holders and shared helpers.
package unnamed

import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/** () -> Unit (onClick, onDismiss), typed () -> Any? so that the lambda classes of several kinds that return a value
 *  (an init lambda) are one type with it; a caller drops the result. */
fun interface Callback : () -> Any?

/** A graphicsLayer block. */
fun interface ScopeBlock : (GraphicsLayerScope) -> Unit

/** MutableState, as StateHolders.mutable returns it. */
interface MutableValue : MutableState<Any?>

private class MutableValueImpl(real: MutableState<Any?>) : WritableState, MutableState<Any?> by real

object StateHolders {
    @JvmStatic
    fun mutable(value: Any?): MutableValue = MutableValueImpl(mutableStateOf(value))

    /** rememberUpdatedState: one remembered state that takes each new value. */
    @JvmStatic
    fun rememberUpdated(value: Any?, composer: ComposerAdapter): WritableState {
        var state = composer.rememberedValue()
        if (state === Slots.empty) {
            state = mutable(value)
            composer.updateRememberedValue(state)
        }
        return (state as WritableState).also { it.value = value }
    }
}

/** The State<Float> of animateFloatAsState; equal to another over the same state, as Composer.changed compares it. */
class AnimatedFloat(private val real: State<Float>) : State<Float> by real {
    override fun equals(other: Any?) = other is AnimatedFloat && other.real == real
    override fun hashCode() = real.hashCode()
}

/** MutableInteractionSource(). */
class Interactions : MutableInteractionSource by MutableInteractionSource()

object Springs {
    /** spring(dampingRatio, stiffness, visibilityThreshold); mask bit 2 defaults the threshold. */
    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int) =
        spring(dampingRatio, stiffness, if (mask and 4 != 0) null else visibilityThreshold as Float?)
}

/** Helpers for Layout's key-hash step and for string concatenation. */
object Helpers {
    @JvmStatic
    fun setKeyHash(hash: Int, composer: ComposerAdapter, setter: Setter, composer2: ComposerAdapter) {
        NodeUpdater.set(setter, composer, hash)
        NodeUpdater.applyKeyHash(composer)
    }

    @JvmStatic
    fun concat(a: String?, b: String?, c: String?) = a + b + c

    @JvmStatic
    fun append(s: String?, i: Int) = s + i

    /** Kotlin's check() failure, returned for the caller to throw. */
    @JvmStatic
    fun illegalState(message: String) = IllegalStateException(message)

    @JvmStatic
    fun applyKeyHash(hash: Int, composer: ComposerAdapter, setter: NodeSetter, composer2: ComposerAdapter) {
        NodeUpdater.set(setter, composer, hash)
        NodeUpdater.applyKeyHash(composer)
    }
}

/** kotlin.Pair with the fields the Java code reads. */
open class Duo(@JvmField val first: Any?, @JvmField val second: Any?)

/** kotlin.Result's failure of runCatching. */
open class CaughtFailure(@JvmField val exception: Throwable)

/** kotlin's buildList builder. */
open class ListBuilder : ArrayList<Any?>()

object Lists {
    @JvmStatic
    fun builder() = ListBuilder()

    @JvmStatic
    fun build(list: ListBuilder) = list

    /** The same builder under the name WorkManager's scheduler list uses. */
    @JvmStatic
    fun newList() = ItemList()

    @JvmStatic
    fun build(list: ItemList) = list
}

object CollectionHelpers {
    @JvmStatic
    fun asList(items: Array<Any?>) = items.asList()

    @JvmStatic
    fun singletonList(item: Any?) = listOf(item)

    /** collectionSizeOrDefault. */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}

/** A class of several kinds: `unreachable` (when without a match), `illegalArgument` (require), and, built with a kind,
 *  the default alignment lambda of Arrangement.spacedBy (kind 4). */
open class ErrorReporter(@JvmField val kind: Byte) {
    companion object {
        @JvmStatic
        fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic
        fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

        /** Follows a call that never returns (a Kotlin Nothing). */
        @JvmStatic
        fun reportFailure(): Nothing = throw ThrowHelpers.nothingValue()

        @JvmStatic
        fun reportUnreachable(): Nothing = unreachable()

        /** Guava's checkNotNull failure. */
        @JvmStatic
        fun nullPointer(message: String): Nothing = throw NullPointerException(message)
    }
}

class SpacedByAlignLambda(kind: Byte) : ErrorReporter(kind) {
    companion object {
        @JvmStatic
        fun unreachableBranch(): Nothing = unreachable()
    }
}

object Hashing {
    /** A data class's hash step: (acc + s.hashCode()) * m. */
    @JvmStatic
    fun combine(acc: Int, m: Int, s: String) = (acc + s.hashCode()) * m
}

/** okhttp3.Cookie's private date patterns. */
object DatePatterns {
    @JvmField val time: Pattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")
    @JvmField val dayOfMonth: Pattern = Pattern.compile("(\\d{1,2})[^\\d]*")
    @JvmField val month: Pattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
    @JvmField val year: Pattern = Pattern.compile("(\\d{2,4})[^\\d]*")
}

/** okhttp3's internal UTC. */
object TimeZones {
    @JvmField
    val utc: TimeZone = TimeZone.getTimeZone("GMT")
}

/** Guava's Strings.lenientFormat for templates whose %s count matches the arguments (ViewUtils.lenientFormat). */
object MessageFormats {
    @JvmStatic
    fun format(template: String, vararg args: Any?) = String.format(Locale.ROOT, template, *args)
}

/** An unidentified library value of two scale factors. */
class Scale(@JvmField val x: Float, @JvmField val y: Float)

object ResourceStrings {
    @JvmStatic
    fun get(id: Int, composer: ComposerAdapter) = StringResources.get(id, composer)

    @JvmStatic
    fun format(id: Int, args: Array<Any?>, composer: ComposerAdapter) = StringResources.format(id, args, composer)
}

/** material3 Text(String) (see Texts). */
object MaterialTexts {
    @JvmStatic
    fun text(
        text: String, modifier: UiModifier?, color: Long, fontSize: Long, s1: Any?, s2: Any?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyleSpec?, composer: ComposerAdapter, changed: Int, changed1: Int, mask: Int,
    ) = Texts.show(
        text, modifier, color, fontSize, s1, s2, letterSpacing, (textAlign as? TextAlignSpec)?.real ?: textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, mask
    )

    /** material3 Text(AnnotatedString); the callers give only text, color and style (mask bits 0, 2 and 18). */
    @JvmStatic
    fun annotatedText(
        text: AnnotatedStringRef, modifier: UiModifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?, onTextLayout: Any?,
        style: TextStyleSpec?, composer: ComposerAdapter, changed: Int, mask: Int,
    ) = Texts.showAnnotated(text, modifier, color, style, composer, mask)
}

object RowPolicies {
    @JvmStatic
    fun measurePolicy(arrangement: Any?, alignment: Any?, composer: ComposerAdapter, changed: Int) =
        Rows.measurePolicy(arrangement, alignment, composer, changed)
}

/** kotlin.text's indexOf, isBlank and trim in one object. */
object StringOps {
    @JvmStatic
    fun indexOf(text: CharSequence, other: String, start: Int, ignoreCase: Boolean, mask: Int) =
        text.indexOf(other, start, ignoreCase)

    @JvmStatic
    fun isBlank(text: CharSequence) = text.isBlank()

    @JvmStatic
    fun trim(text: CharSequence) = text.trim()
}

/** State and MutableState: MutableStateFactory.create is mutableStateOf, DerivedStateFactory.create derivedStateOf. */
interface ValueState : State<Any?>

interface MutableValueState : ValueState, MutableValue

private class StateRef(real: MutableState<Any?>) : MutableValueState, MutableState<Any?> by real

private class DerivedRef(real: State<Any?>) : ValueState, State<Any?> by real

object MutableStateFactory {
    @JvmStatic
    fun create(value: Any?): MutableValueState = StateRef(mutableStateOf(value))
}

object DerivedStateFactory {
    @JvmStatic
    fun create(calculation: () -> Any?): ValueState = DerivedRef(derivedStateOf(calculation))
}

/** mutableIntStateOf. */
class MutableIntValue(value: Int) : MutableIntState by mutableIntStateOf(value)

/** mutableStateMapOf, of positions in px by index. */
class IntStateMap : MutableMap<Int, Int> by mutableStateMapOf()

/** Helpers.setKeyHash. */
object KeyHashUpdater {
    @JvmStatic
    fun set(hash: Int, composer: ComposerAdapter, setter: SetterLambdaGroup, composer2: ComposerAdapter) = Helpers.setKeyHash(hash, composer, setter as Setter, composer2)
}

/** rememberComposableLambda and material3's Surface and Button. */
object ComposableLambdaFactory {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: ComposerAdapter) = ComposableLambdas.create(key, block, composer)
}

object MaterialSurfaces {
    @JvmStatic
    fun surface(
        modifier: UiModifier?, shape: UiShape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: Any?, content: Any?, composer: ComposerAdapter, changed: Int, mask: Int,
    ) = CardSurface.show(
        modifier, shape as CornerShape?, color, contentColor, tonalElevation, shadowElevation, border, content, composer,
        changed, mask
    )
}

/** The 10-parameter Button shape; the callers give onClick and content only. */
object MaterialButtons {
    @JvmStatic
    fun button(
        onClick: Callback, modifier: UiModifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, content: Any?, composer: ComposerAdapter, changed: Int, mask: Int,
    ) = Buttons.filled(onClick, modifier, enabled, null, colors, elevation, border, null, content, composer, changed, mask)
}

