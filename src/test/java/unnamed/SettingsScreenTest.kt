package unnamed

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.ContentValues
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import host.AppDriver
import java.io.File
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/** The settings page hosted as the root screen hosts it, its root state reloaded on each settings change. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs get() = AppContainer.preferences.prefs
    private val calls = ArrayList<String>()
    private lateinit var scheme: ColorScheme

    private fun host(content: @Composable () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme(AppContainer.overviewRepository.appearance.collectAsState().value) {
                scheme = MaterialTheme.colorScheme
                content()
            }
        }
        AppDriver.settle()
    }

    private fun show() = host {
        val tick = AppContainer.refreshTicks.collectAsState().value
        val snackbar = remember { SnackbarHostState() }
        Box {
            SettingsScreen(
                remember(tick) { runBlocking { loadDashboardState(ApplicationProvider.getApplicationContext<Application>()) } },
                { calls += "permissions" }, { calls += "provider" }, scanInboxAction(rememberCoroutineScope()), snackbar,
                rememberScrollState(), { calls += it }
            )
            SnackbarHost(snackbar)
        }
    }

    /** The state of the switch described as [name], after a tap when [tap]. */
    private fun switch(name: String, tap: Boolean = false): ToggleableState {
        val node = {
            AppDriver.nodes().first {
                it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null } == listOf(name) &&
                    SemanticsActions.OnClick in it.config
            }.config
        }
        if (tap) node()[SemanticsActions.OnClick].action!!().also { AppDriver.settle() }
        return node()[SemanticsProperties.ToggleableState]
    }

    private fun text(part: String) = AppDriver.texts().any { part in it }

    private fun settleUntil(what: String, check: () -> Boolean) = TestShop.waitUntil(what) { AppDriver.settle(2); check() }

    private fun channel(id: String, importance: Int) {
        app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(id).importance = importance
    }

    private fun smsCount() = AppContainer.smsDatabase.readableDatabase.rawQuery("SELECT body FROM sms", null).use { it.count }

    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun theFourNotificationSwitchesWriteTheirPreferences() {
        show()
        AppDriver.tap("Choose which alerts you get")
        for (name in listOf("Payments", "Payments to check", "Customer reports", "Money to send back")) switch(name, tap = true)
        val keys = listOf("notify_payments", "notify_needs_ok", "notify_reports", "notify_send_back")
        assertEquals(listOf(false, false, false, false), keys.map { prefs.getBoolean(it, true) })
    }

    @Test
    fun aBlockedChannelShowsOffKeepsItsPreferenceAndOpensItsSystemPage() {
        channel("payments_banner", NotificationManager.IMPORTANCE_NONE)
        prefs.edit().putBoolean("notify_payments", true).commit()
        show()
        AppDriver.tap("Choose which alerts you get")
        assertTrue(text("Blocked in system settings"))
        assertEquals(ToggleableState.Off, switch("Payments", tap = true))
        assertTrue(prefs.getBoolean("notify_payments", false))
        val intent = started()
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", intent.action)
        assertEquals("payments_banner", intent.getStringExtra("android.provider.extra.CHANNEL_ID"))
        AppDriver.tap("A notice for each payment")
        assertEquals("payments_banner", started().getStringExtra("android.provider.extra.CHANNEL_ID"))
    }

    @Test
    fun theHealthCheckListsPermissionsAndBlockedChannelsAndShowsItsResult() {
        channel("alerts_report", NotificationManager.IMPORTANCE_NONE)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        show()
        assertTrue(text("Some alerts are blocked in system settings."))
        AppDriver.tap("Allow")
        assertEquals(listOf("permissions"), calls)
        AppDriver.tap("Allow", 1)
        assertEquals("alerts_report", started().getStringExtra("android.provider.extra.CHANNEL_ID"))
        AppDriver.tap("Run check")
        settleUntil("the check") { text("The shop's server can't be reached.") }
        assertTrue(text("SMS access is off") && text("Customer reports alerts are blocked in system settings."))

        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
        channel("alerts_report", NotificationManager.IMPORTANCE_HIGH)
        val server = TestShop.paired()
        try {
            AppDriver.tap("Run check")
            settleUntil("the second check") { text("Everything works") }
        } finally {
            server.stop()
        }
    }

    @Test
    fun aWalletSwitchedOffIsSavedAndNoLongerForwarded() {
        show()
        AppDriver.tap("Choose which wallets")
        assertEquals(ToggleableState.Off, switch("bKash", tap = true))
        assertEquals(setOf("bkash"), prefs.getStringSet("disabled_wallets", null))
        assertTrue(text("Forwarding 3 of 4 wallets"))
        assertFalse(AppContainer.smsSyncer.enqueue("bKash", "You have received Tk 10", 1L))
        assertTrue(AppContainer.smsSyncer.enqueue("Nagad", "You have received Tk 10", 1L))
        AppDriver.tap("Add provider")
        assertEquals(listOf("provider"), calls)
    }

    @Test
    fun messagesKeepDaysAndClearTheHistory() {
        val now = System.currentTimeMillis()
        for ((body, days) in listOf("old" to 40, "recent" to 10)) {
            AppContainer.smsDatabase.writableDatabase.insert("sms", null, ContentValues().apply {
                put("sender", "bKash"); put("body", body); put("timestamp", now - days * 86_400_000L); put("status", "sent")
            })
        }
        show()
        AppDriver.tap("Inbox scan, history")
        AppDriver.tap("30 days")
        assertEquals(30, prefs.getInt("keep_days", 0))
        assertEquals(1, smsCount())

        AppDriver.tap("Clear message history")
        AppDriver.tap("Delete history")
        settleUntil("the snackbar") { text("Message history cleared") }
        assertEquals(0, smsCount())
    }

    @Test
    fun theThemePickerSavesTheThemeAndTheScreenFollowsIt() {
        show()
        AppDriver.tap("System default")
        AppDriver.tap("Dark")
        assertEquals("Dark", prefs.getString("appearance", null))
        assertEquals(darkColorScheme().background, scheme.background)
        assertTrue(text("Dark"))
    }

    @Test
    fun aboutShowsTheCheckTimeOrTheUpdateBannerAndOpensTheLegalPages() {
        val dir = tmp.newFolder()
        File("stubs/shopserver/shops.json").copyTo(File(dir, "shops.json"))
        File(dir, "update.json").writeText("""{"version": "0.4.6", "url": "https://app.example/download"}""")
        val current = ShopServer(dir).start()
        runBlocking { AppContainer.api().verifyCredentials(current.baseUrl, current.pairingToken) }
        show()
        AppDriver.tap("Check now")
        settleUntil("the first check") { text("Version 0.4.6, up to date (checked ") }
        current.stop()

        val newer = TestShop.paired()
        try {
            AppDriver.tap("Check now")
            settleUntil("the second check") { text("Version 0.5.0 is available") }
            AppDriver.tap("Version 0.5.0 is available")
            assertEquals("https://app.example/download", started().dataString)
        } finally {
            newer.stop()
        }
        for (page in listOf("Privacy policy", "Terms of service", "Acceptable use policy")) AppDriver.tap(page)
        assertEquals(listOf("privacy", "terms", "aup"), calls)
    }

    @Test
    fun resetAsksTwiceAndDismissingClearsTheConfirmationThenItUnpairsAndClearsTheData() {
        val server = TestShop.paired()
        AppContainer.smsSyncer.enqueue("bKash", "You have received Tk 10", 1L)
        show()
        AppDriver.tap("Reset app")
        AppDriver.tap("Erase and unpair")
        assertTrue(text("Tap again to confirm"))
        val dialog = AppDriver.windows().last()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) dialog.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        AppDriver.settle()
        assertFalse(text("Tap again to confirm"))

        AppDriver.tap("Reset app")
        assertTrue(AppDriver.tap("Erase and unpair"))
        assertTrue(AppContainer.preferences.isEnabled())
        AppDriver.tap("Tap again to confirm")
        settleUntil("the reset") { !text("Tap again to confirm") }
        server.stop()
        assertEquals(null, AppContainer.preferences.credentials())
        assertEquals(0, smsCount())
    }

    @Test
    fun theDayHeaderShowsTodayYesterdayOrTheFormattedDate() {
        val today = LocalDate.of(2024, 3, 10)
        host {
            LazyColumn {
                for (day in listOf(today, today.minusDays(1), today.minusDays(2))) item {
                    ContentLambda(day, today, "Today", "Yesterday", BooleanCallback { "<$it>" }, Locale.US)
                        .invoke(object : ItemScope {}, Composer2.wrap(currentComposer), 0)
                }
            }
        }
        assertEquals(listOf("Today", "Yesterday", "<8 March>"), AppDriver.texts())
    }

    @Test
    fun formatTemplateFillsInOrderAndSafeToStringNeverThrows() {
        assertEquals("1 of 2 [3, null]", formatTemplate("%s of %s", 1, 2, 3, null))
        assertEquals("a-%s", formatTemplate("%s-%s", "a"))
        assertEquals("null", safeToString(null))
        val bad = object : Any() {
            override fun toString(): String = throw IllegalStateException()
        }
        assertTrue(safeToString(bad), safeToString(bad).matches(Regex("<.+@[0-9a-f]+ threw java.lang.IllegalStateException>")))
    }
}
