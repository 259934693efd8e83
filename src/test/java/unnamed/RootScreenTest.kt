/*
 * Drives MainActivity under Robolectric through a cold start and pairing, intent routing, page
 * navigation and back handling, the upgrade and privacy pages, Bengali digits on an older SDK
 * level, and sending a waiting SMS. Every activity comes from start, which records its controller
 * so stop can end each one together with any server the test paired. Waiting goes through waitFor,
 * which settles AppDriver in rounds and reads the texts it finds, so the assertions check what the
 * screen shows. selectedTab reads the semantics tree to learn which tabs are selected.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dravovio.app.MainActivity
import host.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import shopserver.ShopServer

/** The root screen as the app starts it: MainActivity from an intent, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RootScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each start gets a fresh intent; the !! fails the test at once if the package
     * has no launcher entry.
     */
    private val launcher get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    private var server: ShopServer? = null
    /**
     * Holds each activity a test builds, so stop can end it; a test that ends one itself removes
     * it first.
     */
    private val started = ArrayList<ActivityController<MainActivity>>()

    /** Every window stays attached until its activity ends, and the driver reads them all. */
    @After
    fun stop() {
        // setup left each activity resumed, so it is taken down through pause, stop and destroy in
        // that order.
        started.forEach { it.pause().stop().destroy() }
        server?.stop()
    }

    /**
     * Every start waits for "Upgrade" before it returns, and the cold start test shows that this
     * text is there on the pairing screen as well as on home.
     */
    private fun start(intent: Intent = launcher): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also {
            started.add(it)
            waitFor("Upgrade")
        }

    /**
     * Keeps the paired server so stop can end it.
     */
    private fun paired() = TestShop.paired().also { server = it }

    /**
     * Matches substrings, so a text such as "Received" is also found inside a longer text.
     */
    private fun shown(text: String) = AppDriver.texts().any { text in it }

    /** Settles until [text] is on screen (or, with [absent], gone). */
    private fun waitFor(vararg text: String, absent: Boolean = false) {
        // Up to 100 rounds of settle(4); every text has to meet the condition in the same round,
        // so waitFor("A", "B") returns only on a round where both are shown.
        repeat(100) {
            AppDriver.settle(4)
            if (text.all { shown(it) != absent }) return
        }
        throw AssertionError("${text.toList()} ${if (absent) "still" else "not"} on screen: ${AppDriver.texts()}")
    }

    /**
     * AppDriver.tap reports whether it hit something, and the assertion names the missing text
     * when it did not.
     */
    private fun tap(text: String) = assertTrue("tap $text", AppDriver.tap(text))

    /** The texts of the selected tabs: the payments page's, then the navigation bar's. */
    private fun selectedTab(): List<String> {
        // Collects a node's own Text values and then, recursively, its children's, so a tab whose
        // label sits in a child node still gives its text.
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
        // A node counts only when its Role is Tab and Selected is exactly true; a tab with no
        // Selected value is left out.
        return AppDriver.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab && it.config.getOrNull(SemanticsProperties.Selected) == true }.flatMap(::texts)
    }

    @Test
    fun coldStartShowsPairingThenTheOverview() {
        start()
        waitFor("Pair this phone", "Scan pairing code")
        // Started directly rather than through TestShop.paired, so the app has no pairing until
        // the scan below.
        server = ShopServer().start()
        // Set before the tap, so the scan hands over this server's pairing payload.
        PairingScanner.shown = server!!.pairingPayload
        tap("Scan pairing code")
        waitFor("Received", "Dhanmondi", "0 sent, 0 waiting")
        assertFalse(shown("Pair this phone"))
    }

    @Test
    fun paymentsIntentsOpenPaymentsAndBackReturnsHome() {
        paired()
        val activity = start(Intent("com.dravovio.app.OPEN_PAYMENTS"))
        // Leaving home shows that the payments intent was applied, and nothing is left in
        // pendingTarget afterwards.
        waitFor("Received", absent = true)
        assertNull(AppContainer.pendingTarget.value)
        assertEquals(listOf("All", "Payments"), selectedTab())
        // A review alert opens the payments to review.
        activity.newIntent(Intent("com.dravovio.app.OPEN_REVIEW"))
        AppDriver.settle()
        assertEquals(listOf("Needs review", "Payments"), selectedTab())
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitFor("Received")
        // An intent with no action and only the "open" extra set to "payments" also opens
        // Payments.
        activity.newIntent(Intent().putExtra("open", "payments"))
        waitFor("Received", absent = true)
        // Any other intent leaves the screen where it is, and a cold start with one shows home.
        activity.newIntent(Intent("other"))
        AppDriver.settle()
        assertFalse(shown("Received"))
        // pause, stop and destroy return the same controller, so remove drops it from started and
        // stop does not end it a second time.
        started.remove(activity.pause().stop().destroy())
        start(Intent("other"))
        waitFor("Received")
    }

    @Test
    fun storedLanguageBelowApi33GivesBengaliDigits() {
        paired()
        AppContainer.preferences.prefs.edit().putString("language", "bn").commit()
        // SDK_INT is forced to 32 for this start; finally sets it back to 35 even when the start
        // or the wait fails.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            start()
            // Both the amount and the counts must appear in Bengali digits.
            waitFor("৳০", "০ sent, ০ waiting")
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun navigationAndBackClosesTheTopPageFirst() {
        paired()
        val activity = start()
        waitFor("Received")
        for (page in listOf("History", "Payments", "Settings")) {
            tap(page)
            waitFor("Received", absent = true)
        }
        // On settings, the upgrade page over it: back closes the page, then goes home.
        tap("Upgrade")
        tap("See plans")
        waitFor("Buy Pro")
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitFor("Buy Pro", absent = true)
        assertFalse(shown("Received"))
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitFor("Received")
    }

    @Test
    fun upgradeStaysUnpaidAndPrivacyOpensAndCloses() {
        paired()
        val activity = start()
        waitFor("Received")
        tap("Upgrade")
        tap("See plans")
        // The purchase does not complete: the free-plan notice appears and "Buy Pro" stays on
        // screen.
        tap("Buy Pro")
        waitFor("You are still on the free plan")
        assertTrue(shown("Buy Pro"))
        tap("Close")
        waitFor("Received", "Upgrade")

        tap("Privacy policy")
        waitFor("How the app handles the payment SMS")
        assertFalse(shown("Received"))
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitFor("Received")
    }

    @Test
    fun aWaitingSmsOpensItsDetailsAndSendingReachesTheServer() {
        val shop = paired()
        val activity = start()
        waitFor("Received")
        val body = "You have received Tk 500.00 from 01822222222. TrxID 9XYZ"
        // The SMS is queued straight into the syncer; after the pause and resume the home count
        // reads it as one waiting.
        AppContainer.smsSyncer.enqueue("bKash", body, System.currentTimeMillis())
        activity.pause().resume()
        waitFor("0 sent, 1 waiting")
        tap("+৳500.00")
        waitFor(body, "Send now")
        tap("Send now")
        // Waits on the server's own record, then checks that the screen has caught up with one
        // sent and none waiting.
        TestShop.waitUntil("the SMS to reach the server") { shop.sms.size == 1 }
        waitFor("1 sent, 0 waiting", "1 payments")
        // An exact match, unlike shown, and the failure message lists every text on screen.
        assertTrue(AppDriver.texts().toString(), "৳500" in AppDriver.texts())
        assertFalse(shown("Send now"))
    }
}
