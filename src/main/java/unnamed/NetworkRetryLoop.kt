/*
 * Keeps reconnecting for as long as the current RetryGate is enabled. On each pass it classifies
 * the active network. When offline, it waits up to five minutes on a ConnectionWaiter and starts
 * over. Otherwise it opens the connection and derives a jittered exponential backoff from the
 * count of consecutive failures. A ServerException carrying a fatal error ends the loop, and
 * cancellation is rethrown.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.cancellation.CancellationException
import kotlin.random.Random

class NetworkRetryLoop(
    private val connection: SyncConnection,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var failures = 0
        while (RetryGate.current().isEnabled()) {
            val connectivityManager = connection.context.getSystemService(ConnectivityManager::class.java)
            // The value stays "unknown" when there is no ConnectivityManager, or when some other
            // transport still offers internet capability.
            var networkType = "unknown"
            if (connectivityManager != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        networkType = "wifi"
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        networkType = "mobile"
                    } else if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        networkType = "offline"
                    }
                } else {
                    networkType = "offline"
                }
            }
            if (networkType == "offline") {
                withTimeoutOrNull(300000L, ConnectionWaiter(connection, 0))
                continue
            }
            connection.tracker.onAttempt()
            val result = runCatching { connection.open() }
            val error = result.exceptionOrNull()
            // runCatching also catches CancellationException, so it is rethrown to keep coroutine
            // cancellation working.
            if (error is CancellationException) throw error
            if (error is ServerException && error.fatalError() != null) return
            val value = result.getOrNull()
            val established = value != null && value.established
            val durationMs = value?.durationMs ?: 0L
            // A connection that stayed up for at least a minute resets the backoff
            failures = if (established && durationMs >= 60000L) 0 else minOf(failures + 1, 16)
            val retryAfter = (error as? ServerException)?.retryAfter
            // Exponential backoff with jitter, never shorter than the server's retry-after hint
            val base = minOf(300000L, 5000L shl minOf(failures, 6))
            val half = base / 2L
            // nextLong(base - half + 1) + half falls in [half, base]. For base 10000 that is 5000
            // to 10000 ms.
            val jittered = Random.nextLong(base - half + 1L) + half
            // retryAfter is in seconds, so a hint of 30 forces at least 30000 ms.
            val waitMs = maxOf(jittered, (retryAfter ?: 0L) * 1000L)
            // With a server hint the full wait is spent sleeping, without listening to the
            // ConnectionWaiter.
            if (retryAfter != null) {
                delay(waitMs)
                continue
            }
            // A non-null result means the waiter finished before the timeout, and a further random
            // 1 to 3 s pause follows.
            if (withTimeoutOrNull(waitMs, ConnectionWaiter(connection, 1)) != null) {
                delay(Random.nextLong(1000L, 3001L))
            }
        }
    }
}
