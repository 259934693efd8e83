// Kotlin stdlib, runtime-state and animation pieces under the names the decompiled code uses: interfaces that are
// the kotlin function types the runtime invokes, delegating state holders, R8's outlines and merged helpers.
package unnamed

import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/** () -> Unit (onClick, onDismiss). */
fun interface Callback : () -> Unit

/** A graphicsLayer block. */
fun interface ScopeBlock : (GraphicsLayerScope) -> Unit

/** MutableState, as StateHolders.mutable returns it. */
interface MutableValue : MutableState<Any?>

private class MutableValueImpl(real: MutableState<Any?>) : MutableValue, MutableState<Any?> by real

object StateHolders {
    @JvmStatic
    fun mutable(value: Any?): MutableValue = MutableValueImpl(mutableStateOf(value))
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

/** R8 outlines of Layout's key-hash step and of string concatenation. */
object Helpers {
    @JvmStatic
    fun setKeyHash(hash: Int, composer: Composer2, setter: Setter, composer2: Composer2) {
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

object du {
    @JvmStatic
    fun i(items: Array<Any?>) = items.asList()
}

/** R8's merged class: `unreachable` (when without a match), `illegalArgument` (require), and, built with a kind,
 *  the default alignment lambda of Arrangement.spacedBy (kind 4). */
open class ErrorReporter(@JvmField val kind: Byte) {
    companion object {
        @JvmStatic
        fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

        @JvmStatic
        fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

        /** Follows a call that never returns (a Kotlin Nothing). */
        @JvmStatic
        fun reportFailure(): Nothing = throw Logger2.nothingValue()

        /** Guava's checkNotNull failure. */
        @JvmStatic
        fun j(message: String): Nothing = throw NullPointerException(message)

        /** Guava's checkArgument failure. */
        @JvmStatic
        fun n(message: String): Nothing = throw IllegalArgumentException(message)
    }
}

class aj0(kind: Byte) : ErrorReporter(kind)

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

object hr3 {
    @JvmStatic
    fun h(id: Int, composer: jt0) = StringResources.get(id, composer)
}

/** material3 Text(String) under R8's name (see Texts). */
object u63 {
    @JvmStatic
    fun b(
        text: String, modifier: UiModifier?, color: Long, fontSize: Long, s1: Any?, s2: Any?, letterSpacing: Long,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: p73?, composer: jt0, changed: Int, changed1: Int, mask: Int,
    ) = Texts.show(
        text, modifier, color, fontSize, s1, s2, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
        minLines, style, composer, changed, changed1, mask
    )
}

object qg2 {
    @JvmStatic
    fun a(arrangement: Any?, alignment: Any?, composer: jt0, changed: Int) =
        Rows.measurePolicy(arrangement, alignment, composer, changed)
}
