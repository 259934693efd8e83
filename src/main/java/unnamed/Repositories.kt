package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.StateFlow

/** The selected shop's slug, which keys the lists of the root screen. */
@Suppress("UNCHECKED_CAST")
val OverviewRepository.activeKey: StateFlow<String?> get() = _selectedShop as StateFlow<String?>

val OverviewRepository.syncStatus: StateFlow<SyncStatus> get() = AppContainer.smsSyncer.syncState.status

/** The shops of the paired server. */
class ShopsRepository(preferences: Preferences, source: ShopSource)

/** The user's settings; any change of one calls [onChanged] so the screens reload. */
class SettingsRepository(context: Context, private val preferences: Preferences, source: ShopSource, private val onChanged: () -> Unit) {
    // Kept in a field: SharedPreferences holds its listeners weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> if (key in KEYS) onChanged() }

    init {
        preferences.prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /** Whether server error details may be sent to the shop's server. */
    val reportErrors: Boolean get() = preferences.prefs.getBoolean("report_errors", false)

    private companion object {
        val KEYS = setOf(
            "appearance", "disabled_wallets", "keep_days", "language", "report_errors",
            "notify_payments", "notify_needs_ok", "notify_reports", "notify_send_back",
        )
    }
}
