package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json

// The files reach the one preferences store under three class names and three field names.
typealias PrefsHolder = Preferences
typealias PreferenceStore = Preferences

/** The pairing the device signs its requests with. */
class Credentials(
    @JvmField val baseUrl: String,
    @JvmField val deviceId: String,
    @JvmField val secret: String,
)

/** The app's one SharedPreferences file and the values read from it in more than one place. */
class Preferences(context: Context) {
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("dravovio", Context.MODE_PRIVATE)
    @JvmField val sharedPreferences: SharedPreferences = prefs
    @JvmField val preferences: SharedPreferences = prefs

    /** Null until pairing has stored all three values. */
    fun credentials(): Credentials? {
        val baseUrl = prefs.getString("base_url", null) ?: return null
        val deviceId = prefs.getString("device_id", null) ?: return null
        val secret = prefs.getString("device_secret", null) ?: return null
        return Credentials(baseUrl, deviceId, secret)
    }

    /** Alerts and the sync connection run only while paired; an auth failure clears "paired" but keeps the pairing. */
    fun isEnabled(): Boolean = prefs.getBoolean("paired", false) && credentials() != null

    /** The shops of the cached overview, the only place the shop list is stored. */
    fun getShops(): List<Shop> {
        val raw = prefs.getString("overview_cache", null) ?: return emptyList()
        return runCatching { json.decodeFromString(OverviewState.serializer(), raw).shops }.getOrDefault(emptyList())
    }

    /** Reads what AppBootstrap.dismissAlerts writes: "id:revision" entries joined by commas, in stored order. */
    fun getDismissedAlerts(): Map<String, Int> {
        val result = LinkedHashMap<String, Int>()
        for (entry in prefs.getString("dismissed_alerts", "").orEmpty().split(',')) {
            // The id may hold a colon itself, so the revision is what follows the last one.
            val at = entry.lastIndexOf(':')
            val revision = if (at > 0) entry.substring(at + 1).toIntOrNull() else null
            if (revision != null) result[entry.substring(0, at)] = revision
        }
        return result
    }

    companion object {
        /** The message retention choices in days; "keep_days" defaults to 30. */
        @JvmField val keepOptions: List<Int> = listOf(7, 30, 90, 365)

        @JvmStatic fun get(): Preferences = AppContainer.preferences

        internal val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
    }
}
