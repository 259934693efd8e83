package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable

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

@Composable
fun SettingsPage(state: DashboardState, snackbarHostState: SnackbarHostState, onOpenPrivacy: () -> Unit) {
}
