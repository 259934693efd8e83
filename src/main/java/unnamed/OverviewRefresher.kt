/*
 * Runs one credential check and turns its outcome into state. Success clears refreshState and
 * calls reporter. API and IO failures go to Reporter.showError with a reason key. refreshing is
 * cleared whatever happens.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.IOException

// Verifies the given credentials and reports rate limiting, rejection or network failures.
class OverviewRefresher(
    private val baseUrl: String,
    private val token: String,
    private val reporter: () -> Unit,
    private val refreshState: MutableStateFlow<Boolean>,
    private val metricsState: Map<String, String>,
    private val timestamp: CoroutineScope,
    private val caller: MutableStateFlow<Boolean?>,
    private val times: ReportTarget,
    private val refreshing: MutableStateFlow<Boolean>
) {
    suspend fun run() {
        try {
            AppContainer.api().verifyCredentials(baseUrl, token)
            refreshState.value = false
            reporter()
        } catch (error: ApiException) {
            // A 429 status maps to the "rate" key; any other ApiException maps to "invalid".
            Reporter.showError(metricsState, timestamp, refreshState, caller, times, if (error.statusCode == 429) "rate" else "invalid")
        } catch (error: IOException) {
            Reporter.showError(metricsState, timestamp, refreshState, caller, times, "network")
        } finally {
            // Runs after success and after any exception, including uncaught ones, so the
            // refreshing flag is not left set.
            refreshing.value = false
        }
    }
}
