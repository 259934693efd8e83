// Stands in for Kotlin stdlib, kotlinx.serialization.json and androidx.core pieces under the names AppBootstrap and
// NotificationHelper use (shared helpers and classes of several kinds), handed on to the real ones.
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.view.View
import android.view.ViewParent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import java.io.IOException

/** kotlin.Triple of an alert's channel, title and body. */
class Message(@JvmField val channelId: Any?, @JvmField val title: Any?, @JvmField val body: Any?)

/** kotlin.Pair, as the recent payment banners hold (notification id, posted at ms). */
class ValuePair(first: Any?, second: Any?) : Duo(first, second)

/** kotlin.Result's failure box under the names runCatching left in these files. */
class Failure(exception: Throwable) : CaughtFailure(exception)

class ResultFailure(exception: Throwable) : CaughtFailure(exception)

object Results {
    @JvmStatic fun exceptionOrNull(result: Any?): Throwable? = (result as? CaughtFailure)?.exception
}

/** Kotlin's buildSet builder; build hands back the set, as SetsKt.build does. */
class ForwardingStatus : LinkedHashSet<Any?>()

object SetUtils {
    @JvmStatic fun build(set: ForwardingStatus) = set
}

/** An enum's entries iterator. */
class EntryIterator(entries: List<*>, kind: Byte) : Iterator<Any?> by entries.iterator()

/** Kotlin's collection helpers; joinToString's mask marks the defaulted arguments the caller passed as null. */
object ListUtils {
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: String, prefix: String?, postfix: String?,
            transform: Function1<*, *>?, mask: Int): String =
        IterableUtils.joinToString(items, separator, prefix ?: "", postfix ?: "", transform, mask)

    @JvmStatic fun <T> takeLast(n: Int, list: List<T>): List<T> = list.takeLast(n)

    @JvmStatic fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic fun <T> plus(list: List<T>, item: T): List<T> = list + item
}

/** kotlinx.serialization.json's JsonPrimitive and its content. */
open class ValueNode(@JvmField val real: JsonPrimitive) {
    fun content(): String = real.content
}

class NullValue : ValueNode(JsonNull)

object JsonValues {
    /** JsonElement.jsonPrimitive, which fails for an object or an array. */
    @JvmStatic fun toNode(element: JsonElement): ValueNode = element.jsonPrimitive.let { if (it is JsonNull) NullValue() else ValueNode(it) }
}

/** Kotlin's lateinit check and Intrinsics.areEqual. */
object KotlinChecks {
    @JvmStatic fun uninitialized(name: String) = Checks.throwUninitialized(name)

    @JvmStatic fun areEqual(a: Any?, b: Any?) = Checks.areEqual(a, b)
}

/** Kotlin's require with a built message, and OkHttp's IOException throws. */
object Raise {
    @JvmStatic fun illegalArgument(vararg parts: String?): Nothing = throw IllegalArgumentException(parts.joinToString(""))

    @JvmStatic fun io(message: String): Nothing = throw IOException(message)
}

object Require {
    @JvmStatic fun fail(a: String?, b: String?, c: String?): Nothing = throw IllegalArgumentException(a + b + c)
}

object Concat {
    @JvmStatic fun of(s: String?, i: Int) = Helpers.append(s, i)
}

/** Unidentified byte-tagged values the two files keep in static fields and never read. */
class Kind(@JvmField val value: Byte)

class Marker(@JvmField val value: Byte)

/** Unidentified library types of AppBootstrap.hasFlag: a record whose state holds a set of flag keys. */
class FlagRecord(private val state: RecordState) {
    fun getState() = state
}

class RecordState(@JvmField val flags: Set<FlagKey>)

class FlagKey

object FlagKeys {
    @JvmField val PRIMARY = FlagKey()
}

/** ContextCompat.checkSelfPermission (POST_NOTIFICATIONS below API 33 follows areNotificationsEnabled). */
object Permissions {
    @JvmStatic fun check(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)
}

/** androidx.core.viewtree's parent lookup. */
object ViewHierarchy {
    @JvmStatic fun parentOf(view: View): ViewParent? = view.getParentOrViewTreeDisjointParent()
}

/** NotificationManagerCompat, and the system manager it wraps. */
class NotificationManagerWrapper(context: Context) {
    @JvmField val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    @JvmField val notificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)!!

    fun show(id: Int, notification: Notification) = manager.notify(id, notification)
}

/** NotificationCompat.BigTextStyle's text. */
class ExpandedTextStyle {
    @JvmField var bigText: CharSequence? = null
}

/** NotificationCompat.Builder as the inlined code fills it: fields set one by one, then build() hands them on. */
class NotificationBuilder(private val context: Context, private val channelId: String) {
    @JvmField val notification = Notification()
    @JvmField var color = 0
    @JvmField var contentTitle: CharSequence? = null
    @JvmField var contentText: CharSequence? = null
    @JvmField var contentIntent: PendingIntent? = null
    @JvmField var category: String? = null
    private var style: ExpandedTextStyle? = null
    private var flags = 0

    fun setStyle(style: ExpandedTextStyle) {
        this.style = style
    }

    fun setFlag(mask: Int, value: Boolean) {
        flags = if (value) flags or mask else flags and mask.inv()
    }

    fun build(): Notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(notification.icon)
        .setColor(color)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setStyle(style?.let { NotificationCompat.BigTextStyle().bigText(it.bigText) })
        .setContentIntent(contentIntent)
        .setAutoCancel(flags and Notification.FLAG_AUTO_CANCEL != 0)
        .setOnlyAlertOnce(flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
        .setCategory(category)
        .build()

    companion object {
        /** Texts longer than 5 KB are cut, as the real builder does. */
        @JvmStatic fun limitText(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5 * 1024) text.subSequence(0, 5 * 1024) else text
    }
}
