/*
 * Drives the main activity and the API layer against a local shop server. The UI tests start
 * MainActivity through Robolectric, poll the screen text through AppDriver and tap controls by
 * their label. The API test checks that signed requests retry once after a clock skew and that an
 * auth failure marks the phone unpaired. The last test runs OverviewRefresher directly to see how
 * a pairing check reports a rate limit, a wrong code and a network failure.
 */
package unnamed

import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import com.dravovio.app.MainActivity
import host.AppDriver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PairingTest {
    private val prefs get() = AppContainer.preferences.prefs
    private var server: ShopServer? = null
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // The activity goes through pause, stop and destroy in that order, and the safe calls skip
        // this when a test never started one.
        activity?.pause()?.stop()?.destroy()
        server?.stop()
    }

    /** MainActivity as Android starts it, once [text] is on screen. */
    private fun start(text: String) {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        waitFor(text)
    }

    private fun waitFor(text: String) {
        // The loop runs up to 100 rounds of four settle steps each. It returns as soon as any
        // shown text contains the wanted text, and otherwise fails with the texts that were on
        // screen.
        repeat(100) {
            AppDriver.settle(4)
            if (AppDriver.texts().any { text in it }) return
        }
        throw AssertionError("$text not on screen: ${AppDriver.texts()}")
    }

    /**
     * Labels are tapped in the order given, and each tap must find its control, with the assertion
     * message naming the label that failed.
     */
    private fun tap(vararg texts: String) = texts.forEach { assertTrue("tap $it", AppDriver.tap(it)) }

    @Test
    fun aCodeWithoutAUrlIsNotValidAndTheRightCodeThenPairs() {
        server = ShopServer().start()
        start("Enter code by hand")
        tap("Enter code by hand")
        // This JSON has a token but a url that is not a URL, so pairing must refuse it.
        AppDriver.type("""{"url":"not a url","token":"abc"}""")
        tap("Pair")
        waitFor("This pairing code is not valid.")
        // The server's real pairing payload then pairs, and the home page appears with its
        // "Received" text.
        AppDriver.type(server!!.pairingPayload)
        tap("Pair")
        waitFor("Received")
    }

    @Test
    fun anAuthFailureShowsTheUnpairedPageAtOnce() {
        server = TestShop.paired()
        start("Received")
        // Overwriting the device secret makes every later signed request fail authentication.
        prefs.edit().putString("device_secret", "not-the-secret").commit()
        // Choosing a shop fetches its overview, which the server refuses.
        tap("Change shop", "Mirpur")
        waitFor("Phone unpaired")
    }

    @Test
    fun resetForgetsTheSelectedShop() {
        server = TestShop.paired()
        start("Received")
        // The reset flow needs both an erase tap and a second confirming tap before it returns to
        // the pairing page.
        tap("Change shop", "Mirpur", "Settings", "Reset app", "Erase and unpair", "Tap again to confirm")
        waitFor("Pair this phone")
        // Back on the home page the title is the shop's name while one is selected, else the app's.
        activity!!.get().onBackPressedDispatcher.onBackPressed()
        waitFor("DravoVio")
    }

    /**
     * If the block succeeds, exceptionOrNull is null and the cast throws, so a call that should
     * fail but does not still fails the test.
     */
    private fun failure(block: suspend () -> Unit): ApiException =
        runCatching { runBlocking { block() } }.exceptionOrNull() as ApiException

    @Test
    fun signedRequestsRetryAClockSkewOnceAndUnpairOnAuthFailure() {
        // Before any pairing, a request fails with NOT_PAIRED.
        assertEquals("NOT_PAIRED", failure { AppContainer.api().fetchOverview(null) }.errorCode)

        val server = TestShop.paired()
        try {
            assertTrue(AppContainer.preferences.isEnabled())
            // Ten minutes behind: the server answers DEVICE_CLOCK_SKEW, its Date gives the offset, and the retry passes.
            prefs.edit().putLong("clock_offset", -600L).commit()
            assertEquals("dhanmondi", runBlocking { AppContainer.api().fetchOverview(null) }.shop)
            // The stored offset ends within five of zero, which shows the retry replaced the -600
            // with a value taken from the server's answer.
            assertTrue(Math.abs(prefs.getLong("clock_offset", -600L)) < 5)

            // A signature made with another secret is refused, and the phone counts as unpaired but keeps its pairing.
            prefs.edit().putString("device_secret", "not-the-secret").commit()
            assertEquals("DEVICE_AUTH_FAILED", failure { AppContainer.api().fetchOverview(null) }.errorCode)
            assertFalse(AppContainer.preferences.isEnabled())
            // The stored credentials, base URL included, survive the auth failure.
            assertEquals(server.baseUrl, AppContainer.preferences.credentials()?.baseUrl)
        } finally {
            server.stop()
        }
    }

    @Test
    fun credentialsCheckReportsRateInvalidAndNetwork() {
        val server = ShopServer().start()
        val snackbar = SnackbarHostState()
        val messages = mapOf("rate" to "Too many tries", "invalid" to "Wrong code", "network" to "No connection")

        // Each check builds a refresher with fresh flows on an unconfined scope, so launched work
        // runs at once. After running it, the check requires the refreshing flag to be cleared and
        // the callback to have run exactly when the form closed. It returns the callback flag, the
        // validity and the snackbar text, and dismisses the snackbar so the next check starts
        // without one.
        fun check(baseUrl: String, token: String): Triple<Boolean, Boolean?, String?> {
            val formOpen = MutableStateFlow(true)
            val valid = MutableStateFlow<Boolean?>(null)
            val refreshing = MutableStateFlow(true)
            var reported = false
            val refresher = OverviewRefresher(baseUrl, token, { reported = true }, formOpen, messages,
                CoroutineScope(Dispatchers.Unconfined), valid, ReportTarget(snackbar), refreshing)
            runBlocking { refresher.run() }
            assertFalse(refreshing.value)
            assertEquals(!formOpen.value, reported)
            return Triple(reported, valid.value, snackbar.currentSnackbarData?.visuals?.message.also { snackbar.currentSnackbarData?.dismiss() })
        }

        try {
            // The right token closes the form and reports success, leaves validity untouched at
            // null, shows no message and enables the preferences.
            assertEquals(Triple(true, null, null), check(server.baseUrl, server.pairingToken))
            assertTrue(AppContainer.preferences.isEnabled())
            assertEquals(Triple(false, false, "Wrong code"), check(server.baseUrl, "guess"))
            // Three more wrong guesses make four in all, after which the server rate-limits, so
            // even the right token gets the rate message.
            repeat(3) { check(server.baseUrl, "guess") }
            assertEquals(Triple(false, false, "Too many tries"), check(server.baseUrl, server.pairingToken))
        } finally {
            server.stop()
        }
        // With the server stopped, the same check reports the network message.
        assertEquals(Triple(false, false, "No connection"), check(server.baseUrl, server.pairingToken))
    }
}
