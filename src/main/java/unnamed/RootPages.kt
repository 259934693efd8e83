package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

// The root screen's pages that other parts of the app draw: each is handed on to its page once that is joined.

/** The SMS history; [onOpen] opens an SMS's details by its id. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryPage(listState: LazyListState, panelState: PullToRefreshState, onOpen: (String) -> Unit, onDismiss: () -> Unit) {
}

/** The payments of the shop [shop] (null: the default one). */
@Composable
fun PaymentsPage(shop: String?) {
}

/** Settings; a wallet to add is asked of support, and the legal links open the legal pages. */
@Composable
fun SettingsPage(state: DashboardState, snackbarHostState: SnackbarHostState, onOpenLegal: () -> Unit, onContact: () -> Unit) {
    val context = LocalContext.current
    SettingsScreen(
        state,
        { context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))) },
        onContact, scanInboxAction(rememberCoroutineScope()), snackbarHostState, rememberScrollState(), { onOpenLegal() },
    )
}
