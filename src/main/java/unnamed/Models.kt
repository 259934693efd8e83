package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** The server's overview of one shop (the selected one, or the default when none is selected). */
@Serializable
data class OverviewState(
    val shop: String? = null,
    val shops: List<Shop> = emptyList(),
    val received: Double = 0.0,
    val payments: Int = 0,
    @SerialName("refund_due") val refundDue: Double = 0.0,
)

@Serializable
data class Shop(val slug: String, val name: String = slug)

object ShopMatcher {
    /** Null when nothing is selected or the selected shop is not in the list. */
    @JvmStatic fun findShop(slug: String?, shops: List<Shop>): Shop? = shops.firstOrNull { it.slug == slug }
}

enum class Appearance { System, Light, Dark }

/** An alert the server pushes over the sync connection; the payload keys depend on the kind. */
@Serializable
class Alert(
    @JvmField val id: String,
    @JvmField val type: String,
    @JvmField val kind: String,
    @JvmField val revision: Int = 1,
    @JvmField @SerialName("created_at") val createdAt: String = "",
    @JvmField val url: String = "",
    @JvmField val payload: JsonObject = JsonObject(emptyMap()),
)

/** A dismissal of an alert up to a revision, made on this or another paired phone. */
@Serializable
class DismissedAlert(@JvmField val id: String, @JvmField val revision: Int)

enum class SyncStatus { Idle, Syncing, Connecting, Online, Failed }

/** Where a launch intent or an alert notification opens the app. */
enum class OpenTarget(val action: String, @JvmField val requestCode: Int) {
    PAYMENTS("com.dravovio.app.OPEN_PAYMENTS", 10),
    REVIEW("com.dravovio.app.OPEN_REVIEW", 11);

    /** [action] as MainActivity calls it. */
    fun action(): String = action
}
