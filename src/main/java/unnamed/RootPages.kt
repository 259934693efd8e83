package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

// The root screen's pages that other parts of the app draw: each is handed on to its page once that is joined.

/** The SMS history, pulled to sync; [onOpen] opens an SMS's details by its id. */
@Composable
fun HistoryPage(listState: LazyListState, isRefreshing: Boolean, onRefresh: () -> Unit, onOpen: (String) -> Unit) =
    TransactionHistory(
        isRefreshing, { onRefresh() }, { onOpen((it as SmsTransaction).id) }, listState,
        ComposerAdapter.wrap(currentComposer) as UiComposer, 0,
    )

/**
 * Settings; a wallet to add is asked of support, the inbox scan asks for SMS access first as Home does, and the legal
 * links open their legal pages by slug.
 */
@Composable
fun SettingsPage(state: DashboardState, snackbarHostState: SnackbarHostState, onOpenLegal: (String) -> Unit, onContact: () -> Unit) {
    val context = LocalContext.current
    val scan = scanInboxAction(rememberCoroutineScope())
    val request = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }
    SettingsScreen(
        state,
        { context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))) },
        onContact, { if (state.smsGranted) scan() else request.launch(SMS_PERMISSIONS) }, snackbarHostState, rememberScrollState(), onOpenLegal,
    )
}
