package unnamed

import android.content.Intent
import androidx.core.content.ContextCompat
import com.dravovio.app.service.ForwardingService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's single holder of its services, filled by DravoVioApplication.onCreate before the first frame. */
object AppContainer {
    @JvmStatic lateinit var preferences: Preferences
    @JvmStatic lateinit var smsDatabase: SmsDatabaseHelper
    @JvmStatic lateinit var shopSource: ShopSource
    lateinit var smsSyncer: SmsSyncer
    lateinit var overviewRepository: OverviewRepository
    lateinit var shopsRepository: ShopsRepository
    lateinit var settingsRepository: SettingsRepository

    /** The legal pages, kept on disk and loaded from the paired server. */
    @JvmField val legal = LegalRepository()

    /** A launch or notification target MainActivity publishes and the root screen takes. */
    @JvmField val pendingTarget = MutableStateFlow<OpenTarget?>(null)
    val navigationRequests: StateFlow<OpenTarget?> get() = pendingTarget

    /** Bumped when a setting changes, so the screens read their state again. */
    @JvmField val refreshTicks = MutableStateFlow(0)

    val repository: OverviewRepository get() = overviewRepository
    val settings: SettingsRepository get() = settingsRepository
    val errorReporter: ShopSource get() = shopSource

    @JvmStatic fun api(): ShopSource = shopSource

    fun changed() {
        refreshTicks.value++
    }

    /** Starts the forwarding service while the phone is paired; starting it again is harmless. */
    @JvmStatic fun ensureStarted() {
        if (!preferences.isEnabled()) return
        val context = smsSyncer.context
        ContextCompat.startForegroundService(context, Intent(context, ForwardingService::class.java))
    }
}
