package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import host.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings page hosted as the root screen hosts it, its root state reloaded on each settings change. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs get() = AppContainer.preferences.prefs
    private val calls = ArrayList<String>()
    private lateinit var scheme: ColorScheme

    private fun show() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val tick = AppContainer.refreshTicks.collectAsState().value
            val snackbar = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()
            AppTheme(AppContainer.overviewRepository.appearance.collectAsState().value) {
                scheme = MaterialTheme.colorScheme
                Box {
                    SettingsScreen(
                        remember(tick) { DashboardState(AppContainer.settingsRepository.updateState()) },
                        { calls += "permissions" }, { calls += "provider" }, scanInboxAction(scope), snackbar,
                        rememberScrollState(), { calls += it }
                    )
                    SnackbarHost(snackbar)
                }
            }
        }
        AppDriver.settle()
    }

    /** The switch whose description is [name]: its state, after a tap when [tap]. */
    private fun switch(name: String, tap: Boolean = false): ToggleableState {
        val node = AppDriver.nodes().first {
            it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null } == listOf(name) && SemanticsActions.OnClick in it.config
        }
        if (tap) node.config[SemanticsActions.OnClick].action!!().also { AppDriver.settle() }
        return node.config[SemanticsProperties.ToggleableState]
    }

    private fun text(part: String) = AppDriver.texts().any { part in it }

    @Test
    fun theFourNotificationSwitchesWriteTheirPreferences() {
        show()
        AppDriver.tap("Choose which alerts you get")
        for (name in listOf("Payments", "Payments to check", "Customer reports", "Money to send back")) switch(name, tap = true)
        assertEquals(listOf(false, false, false, false), listOf("notify_payments", "notify_needs_ok", "notify_reports", "notify_send_back").map { prefs.getBoolean(it, true) })
    }
}
