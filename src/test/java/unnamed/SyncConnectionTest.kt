/*
 * Checks, under Robolectric and the coroutine test clock, how NetworkRetryLoop spaces its
 * connection attempts. Scripted is a SyncConnection whose open() plays back a list of outcomes and
 * records the virtual time of each call. online() switches the shadow ConnectivityManager's
 * default network on or off. Each test runs the loop in the test scope until it completes, then
 * compares the recorded times. The init block stores a paired device in AppContainer's preferences
 * before the connection is built.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.IOException

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SyncConnectionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!

    init {
        // commit writes synchronously, so the pairing values are stored before any connection
        // reads them.
        AppContainer.preferences.prefs.edit().putString("base_url", "http://127.0.0.1:9").putString("device_id", "d")
            .putString("device_secret", "s").putBoolean("paired", true).commit()
    }

    /** A connection whose attempts end as scripted, noting the test clock at each. */
    private inner class Scripted(private val scope: TestScope, private vararg val outcomes: () -> ConnectionResult?) :
        SyncConnection(app, AppContainer.shopSource, SyncState()) {
        /**
         * Virtual times of the calls to open(), in call order; its size also picks the next
         * outcome.
         */
        val attempts = ArrayList<Long>()
        override suspend fun open(): ConnectionResult? {
            attempts += scope.currentTime
            // Call n runs outcomes[n-1]; a call beyond the script throws
            // ArrayIndexOutOfBoundsException, so the loop must stop by the end of the script.
            return outcomes[attempts.size - 1]()
        }
    }

    private fun online(on: Boolean) {
        val shadow = shadowOf(connectivity)
        shadow.setDefaultNetworkActive(on)
        // Online gives the active network Wi-Fi transport; offline clears its capabilities.
        shadow.setNetworkCapabilities(connectivity.activeNetwork, if (on) ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        } else null)
    }

    /**
     * No retry delay and the DEVICE_AUTH_FAILED code; both tests expect the loop to end after this
     * outcome.
     */
    private val fatal = { throw ServerException("revoked", null, "DEVICE_AUTH_FAILED") }

    @Test
    fun backsOffResetsAfterALongConnectionHonoursRetryAfterAndStopsOnAFatalError() = runTest {
        online(true)
        val connection = Scripted(this,
            { throw IOException("refused") },
            { throw IOException("refused") },
            { ConnectionResult(true, 60_000L) },
            { throw ServerException("busy", 120L, null) },
            fatal,
        )
        // The loop runs in the test scope, so its delays advance virtual time, not real time.
        val loop = launch { NetworkRetryLoop(connection)(this) }
        advanceUntilIdle()
        assertTrue(loop.isCompleted)
        // Five attempts give four gaps in milliseconds: 5–10 s and then 10–20 s after the two
        // refusals, 2.5–5 s again after the 60 s connection, and exactly the 120 s retry-after.
        val gaps = connection.attempts.zipWithNext { a, b -> b - a }
        assertEquals(4, gaps.size)
        assertTrue(gaps[0] in 5_000L..10_000L)
        assertTrue(gaps[1] in 10_000L..20_000L)
        assertTrue(gaps[2] in 2_500L..5_000L)
        assertEquals(120_000L, gaps[3])
    }

    @Test
    fun waitsOfflineUntilTheNetworkIsBack() = runTest {
        online(false)
        val connection = Scripted(this, fatal)
        val loop = launch { NetworkRetryLoop(connection)(this) }
        // Five minutes offline end in another check, which finds the phone still offline.
        advanceTimeBy(360_000L)
        assertEquals(emptyList<Long>(), connection.attempts)
        online(true)
        // Fires onAvailable on each registered callback, as the platform does on reconnecting;
        // runCurrent runs only what that wakes, without moving the clock.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        runCurrent()
        // One attempt at 360 s, when the network came back, and its fatal outcome ends the loop.
        assertEquals(listOf(360_000L), connection.attempts)
        assertTrue(loop.isCompleted)
    }
}
