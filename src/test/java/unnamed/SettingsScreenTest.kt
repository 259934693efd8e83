/*
 * Exercises the Settings page: notification switches and blocked channels, the health check,
 * wallet forwarding, message retention and clearing, the theme, the update check, reset, and two
 * text helpers. show pairs with a server, launches MainActivity, waits for home and taps Settings,
 * and stop ends the activity and then the server. A switch is found by its content description,
 * clicked by calling its OnClick semantics action, and read back as a ToggleableState. Pages the
 * app opens are checked through Robolectric's record of started activities, and the SMS store by
 * counting the rows of its sms table.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.provider.Settings
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.dravovio.app.MainActivity
import host.AppDriver
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import shopserver.ShopServer

/** The settings page as the app shows it: MainActivity paired with the shop server stand-in, then Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsScreenTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read goes through AppContainer's current preferences object.
     */
    private val prefs get() = AppContainer.preferences.prefs
    private var server: ShopServer? = null
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        activity?.pause()?.stop()?.destroy()
        server?.stop()
    }

    /** Starts the app paired with [shop] and opens Settings. */
    private fun show(shop: ShopServer = TestShop.paired()) {
        server = shop
        activity = TestShop.launch()
        settleUntil("home") { text("Received") }
        AppDriver.tap("Settings")
    }

    /** The state of the switch described as [name], after a tap when [tap]. */
    private fun switch(name: String, tap: Boolean = false): ToggleableState {
        // A lambda, so the node is looked up again after the tap. It must have a content
        // description of exactly [name] and an OnClick action; first throws when no node matches.
        val node = {
            AppDriver.nodes().first {
                it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null } == listOf(name) &&
                    SemanticsActions.OnClick in it.config
            }.config
        }
        // Calls the click action directly, then settles so the new state is there before it is
        // read.
        if (tap) node()[SemanticsActions.OnClick].action!!().also { AppDriver.settle() }
        return node()[SemanticsProperties.ToggleableState]
    }

    private fun text(part: String) = AppDriver.texts().any { part in it }

    /**
     * Each poll settles twice before it checks.
     */
    private fun settleUntil(what: String, check: () -> Boolean) = TestShop.waitUntil(what) { AppDriver.settle(2); check() }

    private fun channel(id: String, importance: Int) {
        // Changes the importance of the channel found under [id]; the call on the result throws if
        // the manager or the channel is missing.
        app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(id).importance = importance
    }

    /**
     * Counts the rows of the sms table; the body column is only there so the query has something
     * to select.
     */
    private fun smsCount() = AppContainer.smsDatabase.readableDatabase.rawQuery("SELECT body FROM sms", null).use { it.count }

    /**
     * Each call takes the next recorded start, so successive calls see successive starts, and a
     * call with nothing recorded gives null.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun theFourNotificationSwitchesWriteTheirPreferences() {
        show()
        AppDriver.tap("Choose which alerts you get")
        // Each tap flips one switch, and the check below expects all four to end up off.
        for (name in listOf("Payments", "Payments to check", "Customer reports", "Money to send back")) switch(name, tap = true)
        val keys = listOf("notify_payments", "notify_needs_ok", "notify_reports", "notify_send_back")
        // The default of true makes a key that was never written fail the check, so each switch
        // must actually save false.
        assertEquals(listOf(false, false, false, false), keys.map { prefs.getBoolean(it, true) })
    }

    @Test
    fun aBlockedChannelShowsOffKeepsItsPreferenceAndOpensItsSystemPage() {
        // The channel is blocked before launch, so the page shows it as blocked from the start.
        channel("payments_banner", NotificationManager.IMPORTANCE_NONE)
        prefs.edit().putBoolean("notify_payments", true).commit()
        show()
        AppDriver.tap("Choose which alerts you get")
        assertTrue(text("Blocked in system settings"))
        // Tapping a blocked switch leaves it Off and its saved preference true, and opens the
        // channel's system page instead.
        assertEquals(ToggleableState.Off, switch("Payments", tap = true))
        assertTrue(prefs.getBoolean("notify_payments", false))
        val intent = started()
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", intent.action)
        assertEquals("payments_banner", intent.getStringExtra("android.provider.extra.CHANNEL_ID"))
        // The row's description opens the same channel page.
        AppDriver.tap("A notice for each payment")
        assertEquals("payments_banner", started().getStringExtra("android.provider.extra.CHANNEL_ID"))
    }

    @Test
    fun theHealthCheckListsPermissionsAndBlockedChannelsAndShowsItsResult() {
        channel("alerts_report", NotificationManager.IMPORTANCE_NONE)
        // Only notifications are granted, so the first check also finds SMS access off.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        show()
        // The server is stopped after launch, so the first check cannot reach it.
        server!!.stop()
        assertTrue(text("Some alerts are blocked in system settings."))
        AppDriver.tap("Allow")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().action)
        // Index 1 is the second "Allow", the one for the blocked channel.
        AppDriver.tap("Allow", 1)
        assertEquals("alerts_report", started().getStringExtra("android.provider.extra.CHANNEL_ID"))
        AppDriver.tap("Run check")
        settleUntil("the check") { text("The shop's server can't be reached.") }
        assertTrue(text("SMS access is off") && text("Customer reports alerts are blocked in system settings."))

        // Every cause found by the first check is removed before the second run: SMS permissions,
        // the channel's importance and the server.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
        channel("alerts_report", NotificationManager.IMPORTANCE_HIGH)
        server = TestShop.paired()
        AppDriver.tap("Run check")
        settleUntil("the second check") { text("Everything works") }
    }

    @Test
    fun aWalletSwitchedOffIsSavedAndNoLongerForwarded() {
        show()
        AppDriver.tap("Choose which wallets")
        assertEquals(ToggleableState.Off, switch("bKash", tap = true))
        // The wallet is saved in lower case as "bkash".
        assertEquals(setOf("bkash"), prefs.getStringSet("disabled_wallets", null))
        assertTrue(text("Forwarding 3 of 4 wallets"))
        // enqueue turns down the disabled wallet even though the sender is written "bKash", while
        // a wallet still on is accepted.
        assertFalse(AppContainer.smsSyncer.enqueue("bKash", "You have received Tk 10", 1L))
        assertTrue(AppContainer.smsSyncer.enqueue("Nagad", "You have received Tk 10", 1L))
        // A wallet to add is asked of support.
        AppDriver.tap("Add provider")
        settleUntil("the contact dialog") { text("support@app.example") }
    }

    @Test
    fun messagesKeepDaysAndClearTheHistory() {
        val now = System.currentTimeMillis()
        // 86,400,000 ms is one day, so the rows are 40 and 10 days old; choosing 30 days deletes
        // only the 40-day row and leaves one.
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
        // Clearing needs this second confirming tap.
        AppDriver.tap("Delete history")
        settleUntil("the snackbar") { text("Message history cleared") }
        assertEquals(0, smsCount())

        // Without SMS access the inbox scan asks for it and reads nothing.
        AppDriver.tap("Scan inbox")
        // Without SMS access the scan only asks for it, READ_SMS before RECEIVE_SMS, and adds no
        // rows.
        assertEquals(listOf(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS),
            shadowOf(activity!!.get()).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(0, smsCount())
    }

    /** The mean brightness (0 to 255) of the screen as drawn. */
    private fun brightness(): Double {
        val view = activity!!.get().window.decorView
        // The decor view is drawn into a bitmap of its own size, so the result is what the window
        // shows.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Each pixel counts as the mean of red, green and blue, and alpha is ignored; 128 is the
        // midpoint the theme test uses to tell light from dark.
        return pixels.map { (Color.red(it) + Color.green(it) + Color.blue(it)) / 3.0 }.average()
    }

    /**
     * Native graphics mode lets the drawing produce real pixels for brightness to read.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun theThemePickerSavesTheThemeAndTheScreensFollowIt() {
        show()
        assertTrue(brightness() > 128)
        // Tapping the current choice opens the picker, which then offers "Dark".
        AppDriver.tap("System default")
        AppDriver.tap("Dark")
        assertEquals("Dark", prefs.getString("appearance", null))
        assertTrue(text("Dark"))
        AppDriver.tap("Home")
        assertTrue(brightness() < 128)
    }

    @Test
    fun aboutShowsTheCheckTimeOrTheUpdateBanner() {
        val dir = tmp.newFolder()
        // The server reads its data from this folder, so it gets the shops file and this test's
        // own update.json.
        File("stubs/shopserver/shops.json").copyTo(File(dir, "shops.json"))
        File(dir, "update.json").writeText("""{"version": "0.4.6", "url": "https://app.example/download"}""")
        val current = ShopServer(dir).start()
        // The app is given this server's URL and pairing token before launch.
        runBlocking { AppContainer.api().verifyCredentials(current.baseUrl, current.pairingToken) }
        show(current)
        AppDriver.tap("Check now")
        // This server offers the app's own version, so the check reports up to date with the time
        // it ran.
        settleUntil("the first check") { text("Version 0.4.6, up to date (checked ") }
        current.stop()

        // The server from TestShop.paired offers a newer version, so the second check shows the
        // banner.
        server = TestShop.paired()
        AppDriver.tap("Check now")
        settleUntil("the second check") { text("Version 0.5.0 is available") }
        AppDriver.tap("Version 0.5.0 is available")
        // The banner opens the download URL from update.json as the data of the started intent.
        assertEquals("https://app.example/download", started().dataString)
    }

    @Test
    fun resetAsksTwiceAndDismissingClearsTheConfirmationThenItUnpairsAndClearsTheData() {
        val shop = TestShop.paired()
        AppContainer.smsSyncer.enqueue("bKash", "You have received Tk 10", 1L)
        show(shop)
        AppDriver.tap("Reset app")
        AppDriver.tap("Erase and unpair")
        assertTrue(text("Tap again to confirm"))
        // The dialog is the last window; a back press, down then up, goes straight to it and must
        // clear the pending confirmation.
        val dialog = AppDriver.windows().last()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) dialog.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        AppDriver.settle()
        assertFalse(text("Tap again to confirm"))

        AppDriver.tap("Reset app")
        assertTrue(AppDriver.tap("Erase and unpair"))
        // After one tap the app is still set up; only the confirming tap erases it.
        assertTrue(AppContainer.preferences.isEnabled())
        AppDriver.tap("Tap again to confirm")
        settleUntil("the reset") { !text("Tap again to confirm") }
        // After the reset there are no stored credentials and the queued SMS is gone.
        assertEquals(null, AppContainer.preferences.credentials())
        assertEquals(0, smsCount())
    }

    @Test
    fun formatTemplateFillsInOrderAndSafeToStringNeverThrows() {
        // Placeholders are filled in order, extra arguments follow in brackets with null written
        // as "null", and a missing argument leaves its placeholder as it was.
        assertEquals("1 of 2 [3, null]", formatTemplate("%s of %s", 1, 2, 3, null))
        assertEquals("a-%s", formatTemplate("%s-%s", "a"))
        assertEquals("null", safeToString(null))
        val bad = object : Any() {
            override fun toString(): String = throw IllegalStateException()
        }
        // When toString throws, safeToString returns the class name, an at sign and a hex hash,
        // followed by the exception's class.
        assertTrue(safeToString(bad), safeToString(bad).matches(Regex("<.+@[0-9a-f]+ threw java.lang.IllegalStateException>")))
    }
}
