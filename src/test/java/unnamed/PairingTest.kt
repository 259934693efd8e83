package unnamed

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class PairingTest {
    private val prefs get() = AppContainer.preferences.prefs

    private fun failure(block: suspend () -> Unit): ApiException =
        runCatching { runBlocking { block() } }.exceptionOrNull() as ApiException

    @Test
    fun signedRequestsRetryAClockSkewOnceAndUnpairOnAuthFailure() {
        assertEquals("NOT_PAIRED", failure { AppContainer.api().fetchOverview(null) }.errorCode)

        val server = TestShop.paired()
        try {
            assertTrue(AppContainer.preferences.isEnabled())
            // Ten minutes behind: the server answers DEVICE_CLOCK_SKEW, its Date gives the offset, and the retry passes.
            prefs.edit().putLong("clock_offset", -600L).commit()
            assertEquals("dhanmondi", runBlocking { AppContainer.api().fetchOverview(null) }.shop)
            assertTrue(Math.abs(prefs.getLong("clock_offset", -600L)) < 5)

            // A signature made with another secret is refused, and the phone counts as unpaired but keeps its pairing.
            prefs.edit().putString("device_secret", "not-the-secret").commit()
            assertEquals("DEVICE_AUTH_FAILED", failure { AppContainer.api().fetchOverview(null) }.errorCode)
            assertFalse(AppContainer.preferences.isEnabled())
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
            assertEquals(Triple(true, null, null), check(server.baseUrl, server.pairingToken))
            assertTrue(AppContainer.preferences.isEnabled())
            assertEquals(Triple(false, false, "Wrong code"), check(server.baseUrl, "guess"))
            repeat(3) { check(server.baseUrl, "guess") }
            assertEquals(Triple(false, false, "Too many tries"), check(server.baseUrl, server.pairingToken))
        } finally {
            server.stop()
        }
        assertEquals(Triple(false, false, "No connection"), check(server.baseUrl, server.pairingToken))
    }
}
