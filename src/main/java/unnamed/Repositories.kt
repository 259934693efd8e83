package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.dravovio.app.service.ForwardingService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** The selected shop's slug, which keys the lists of the root screen. */
@Suppress("UNCHECKED_CAST")
val OverviewRepository.activeKey: StateFlow<String?> get() = _selectedShop as StateFlow<String?>

val OverviewRepository.syncStatus: StateFlow<SyncStatus> get() = AppContainer.smsSyncer.syncState.status

/** The appearance the theme follows; the theme picker sets it with the "appearance" preference. */
@Suppress("UNCHECKED_CAST")
val OverviewRepository.appearance: MutableStateFlow<Appearance> get() = _appearance as MutableStateFlow<Appearance>

/** The shops of the paired server. */
class ShopsRepository(preferences: Preferences, source: ShopSource)

/** The user's settings; any change of one calls [onChanged] so the screens reload. */
class SettingsRepository(private val context: Context, private val preferences: Preferences, private val source: ShopSource, private val onChanged: () -> Unit) {
    // Kept in a field: SharedPreferences holds its listeners weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> if (key in KEYS) onChanged() }

    init {
        preferences.prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /** Whether server error details may be sent to the shop's server. */
    val reportErrors: Boolean get() = preferences.prefs.getBoolean("report_errors", false)

    /** The last update check as stored; Unknown until one has answered. */
    fun updateState(): UpdateState {
        val prefs = preferences.prefs
        val at = prefs.getLong("update_checked_at", 0L)
        val version = prefs.getString("update_version", null)
        return when {
            at == 0L -> UpdateState(UpdateStatus.Unknown)
            version == null -> UpdateState(UpdateStatus.UpToDate, null, at)
            else -> UpdateState(
                UpdateStatus.Available, AvailableUpdate(version, prefs.getString("update_url", null).orEmpty()), at
            )
        }
    }

    /** Asks the server whether a newer version exists and stores its answer; a failed check keeps the last one. */
    suspend fun checkUpdate(): UpdateState {
        val answer = source.checkUpdate(APP_VERSION)
        val available = answer["available"]?.jsonPrimitive?.booleanOrNull == true
        preferences.prefs.edit()
            .putString("update_version", if (available) answer["version"]?.jsonPrimitive?.contentOrNull else null)
            .putString("update_url", answer["url"]?.jsonPrimitive?.contentOrNull)
            .putLong("update_checked_at", System.currentTimeMillis())
            .apply()
        return updateState()
    }

    /** Unpairs the phone and clears what the app keeps: preferences, the shop and overview, the SMS history and its notifications. */
    @Suppress("UNCHECKED_CAST")
    fun reset() {
        context.stopService(Intent(context, ForwardingService::class.java))
        preferences.prefs.edit().clear().commit()
        // Cleared while the overview is still there, so the shown shop is matched to no selection.
        AppContainer.overviewRepository.selectShop(null)
        (AppContainer.overviewRepository._overviewState as MutableStateFlow<OverviewState?>).value = null
        AppContainer.smsSyncer.clearHistory()
        AppContainer.overviewRepository.appearance.value = Appearance.System
        NotificationManagerCompat.from(context).cancelAll()
        onChanged()
    }

    private companion object {
        val KEYS = setOf(
            "appearance", "disabled_wallets", "keep_days", "language", "paired", "report_errors",
            "notify_payments", "notify_needs_ok", "notify_reports", "notify_send_back", "update_checked_at",
        )

        /** The installed version the update check asks about. */
        const val APP_VERSION = "0.4.6"
    }
}
