package unnamed

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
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
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SyncConnectionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!

    init {
        AppContainer.preferences.prefs.edit().putString("base_url", "http://127.0.0.1:9").putString("device_id", "d")
            .putString("device_secret", "s").putBoolean("paired", true).commit()
    }

    /** A connection whose attempts end as scripted, noting the test clock at each. */
    private inner class Scripted(private val scope: TestScope, private vararg val outcomes: () -> ConnectionResult?) :
        SyncConnection(app, AppContainer.shopSource, SyncState()) {
        val attempts = ArrayList<Long>()
        override suspend fun open(): ConnectionResult? {
            attempts += scope.currentTime
            return outcomes[attempts.size - 1]()
        }
    }

    private fun online(on: Boolean) {
        val shadow = shadowOf(connectivity)
        shadow.setDefaultNetworkActive(on)
        shadow.setNetworkCapabilities(connectivity.activeNetwork, if (on) ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        } else null)
    }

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
        val loop = launch { NetworkRetryLoop(connection)(this) }
        advanceUntilIdle()
        assertTrue(loop.isCompleted)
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
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        runCurrent()
        assertEquals(listOf(360_000L), connection.attempts)
        assertTrue(loop.isCompleted)
    }

    @Test
    fun alertsAndDismissalsPushedByTheServerReachTheAlertEntry() {
        val server = TestShop.paired()
        val shown = CopyOnWriteArrayList<Alert>()
        val dismissed = CopyOnWriteArrayList<DismissedAlert>()
        val (show, dismiss) = AlertEntry.show to AlertEntry.dismiss
        AlertEntry.show = { _, alert -> shown += alert }
        AlertEntry.dismiss = { _, alerts -> dismissed += alerts }
        val state = AppContainer.smsSyncer.syncState
        val ended = CompletableFuture.supplyAsync { runBlocking { SyncConnection(app, AppContainer.shopSource, state).open() } }
        try {
            TestShop.waitUntil("the stream") { state.status.value == SyncStatus.Online }
            server.postEvent("dispute.opened", buildJsonObject { put("customer", "Rahim"); put("amount", 500) }, url = "https://app.example/d/1")
            TestShop.waitUntil("the alert") { shown.isNotEmpty() }
            val alert = shown.single()
            assertEquals(listOf("report", "dispute.opened", "https://app.example/d/1", "Rahim"),
                listOf(alert.type, alert.kind, alert.url, alert.payload["customer"]?.jsonPrimitive?.content))
            runBlocking { AppContainer.api().dismissAlerts(listOf(DismissedAlert(alert.id, alert.revision))) }
            TestShop.waitUntil("the dismissal") { dismissed.isNotEmpty() }
            assertEquals(alert.id, dismissed.single().id)
        } finally {
            server.stop()
            AlertEntry.show = show
            AlertEntry.dismiss = dismiss
        }
        assertTrue(ended.get(5, TimeUnit.SECONDS)!!.established)
    }
}
