package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/** How a sync connection ended: whether it was up, and for how long. */
class ConnectionResult(@JvmField val established: Boolean, @JvmField val durationMs: Long)

/**
 * The live connection to the shop server: a ticket from a signed request opens a stream of JSON
 * lines, whose alerts and dismissals go to the notifications. open() returns when the stream ends.
 */
open class SyncConnection(@JvmField val context: Context, private val source: ShopSource, @JvmField val tracker: SyncState) {
    internal val networkBack = Channel<Unit>(Channel.CONFLATED)
    internal val wakeups = Channel<Unit>(Channel.CONFLATED)

    init {
        context.getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networkBack.trySend(Unit)
                wakeups.trySend(Unit)
            }
        })
    }

    open suspend fun open(): ConnectionResult? = withContext(Dispatchers.IO) {
        val ticket = try {
            source.streamTicket().ticket
        } catch (e: ApiException) {
            throw e.toServerException()
        }
        val baseUrl = source.store.credentials()?.baseUrl ?: throw ServerException("This phone is not paired", null, "NOT_PAIRED")
        // The server writes a line at least every 15 s, so a silent minute means the stream is dead.
        val client = source.httpClient.newBuilder().readTimeout(60, TimeUnit.SECONDS).build()
        val response = client.newCall(Request.Builder().url("$baseUrl/api/device/stream?ticket=$ticket").build()).execute()
        response.use {
            if (!it.isSuccessful) {
                try {
                    source.parseResponse(it)
                } catch (e: ApiException) {
                    throw e.toServerException()
                }
            }
            val started = System.currentTimeMillis()
            tracker.status.value = SyncStatus.Online
            // What was queued while the connection was down goes out now.
            AppContainer.smsSyncer.sync()
            try {
                val lines = it.body.source()
                while (true) handle(lines.readUtf8Line() ?: break)
            } catch (e: IOException) {
                // A stream that was up and then broke ends like a closed one; its duration decides the backoff.
            }
            tracker.status.value = SyncStatus.Idle
            ConnectionResult(true, System.currentTimeMillis() - started)
        }
    }

    private fun handle(line: String) {
        if (line.isBlank()) return
        val event = Preferences.json.parseToJsonElement(line).jsonObject
        when (event["event"]?.jsonPrimitive?.content) {
            "alert" -> AppBootstrap.showNotification(context, Preferences.json.decodeFromJsonElement(Alert.serializer(), event.getValue("alert")))
            "dismiss" -> AppBootstrap.dismissAlerts(context, Preferences.json.decodeFromJsonElement(ListSerializer(DismissedAlert.serializer()), event.getValue("alerts")))
        }
    }

    private fun ApiException.toServerException() =
        ServerException(message ?: "", retryAfter(), errorCode?.takeIf { it == "NOT_PAIRED" || it == "DEVICE_AUTH_FAILED" })
}

/** Whether the sync loop should keep running: only while the phone is paired. */
object RetryGate {
    @JvmStatic fun current(): Preferences = AppContainer.preferences
}

/** Waits for the network to come back (kind 0) or for a reason to retry early (kind 1); answers Unit when woken. */
class ConnectionWaiter(private val connection: SyncConnection, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        if (kind == 0) connection.networkBack.receive() else connection.wakeups.receive()
}
