package unnamed

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Where a screen shows its errors. */
class ReportTarget(@JvmField val snackbar: SnackbarHostState)

object Reporter {
    /**
     * Marks the check as failed and shows the message for [reason] ("rate", "invalid" or "network");
     * the form stays open, so [refreshState] is left as it is.
     */
    @JvmStatic
    fun showError(
        messages: Map<String, String>,
        scope: CoroutineScope,
        refreshState: MutableStateFlow<Boolean>,
        caller: MutableStateFlow<Boolean?>,
        target: ReportTarget,
        reason: String,
    ) {
        caller.value = false
        scope.launch { target.snackbar.showSnackbar(messages[reason] ?: reason) }
    }
}
