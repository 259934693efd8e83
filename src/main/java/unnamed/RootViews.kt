/*
 * Draws the root screen: the top bar, the page of the current screen with its bottom navigation,
 * the pairing page, the home cards, the SMS rows of a day and the dialogs and sheets the root
 * opens. Each composable reads one DashboardState snapshot from uiState and changes the screen
 * only by writing the MutableState holders its caller passes in, such as currentScreen,
 * detailsTransactionId or showPaywall. Pairing from the scanner and from the hand-typed sheet both
 * go through pairWith, which parses the code, runs OverviewRefresher and reads success back from
 * its form flag. Pulls to refresh, the inbox scan and shop changes all go through
 * SyncRunner.requestSync, so sync runs asked for together are merged.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dravovio.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Used as the mailto target of the contact button, as the text of the contact dialog and as both
 * the label and the text of the copied clip.
 */
private const val SUPPORT_EMAIL = "support@app.example"
/**
 * Shown in the contact dialog through formatNumber, so its digits turn Bengali like every other
 * number there.
 */
private const val APP_VERSION = "0.4.6"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTopBar(
    colors: AppColors,
    currentScreen: MutableState<Screen>,
    syncStatus: State<SyncStatus>,
    activeKey: State<String?>,
    uiState: State<DashboardState>,
    coroutineScope: CoroutineScope,
    showPaywall: MutableState<Boolean>,
) {
    // Read once, so the title and the actions come from the same snapshot.
    val state = uiState.value
    // A null from the Home branch, or any other screen, falls back to the screen's label, which
    // for Home is the app name.
    val title = when (currentScreen.value) {
        // The shop name comes from state.shop, else from the shop whose slug is activeKey, else
        // the overview's shop; with activeKey null, overview.shop "a" and a shop of slug "a" named
        // "Alpha", the title is "Alpha".
        Screen.Home -> state.shop?.name ?: state.shops.firstOrNull { it.slug == (activeKey.value ?: state.overview?.shop) }?.name
        else -> null
    } ?: stringResource(screenLabel(currentScreen.value))
    TopAppBar(
        title = { Text(title) },
        actions = {
            if (state.paired) {
                // An expression when, so the compiler rejects it if SyncStatus gains a value not
                // listed here; Idle maps to null and shows no label.
                val status = when (syncStatus.value) {
                    SyncStatus.Online -> R.string.sync_online
                    SyncStatus.Syncing -> R.string.sync_syncing
                    SyncStatus.Connecting -> R.string.sync_connecting
                    SyncStatus.Failed -> R.string.sync_failed
                    SyncStatus.Idle -> null
                }
                // The sync label appears only while paired and not idle.
                if (status != null) Text(stringResource(status), color = colors.mutedContent, style = MaterialTheme.typography.labelMedium)
            }
            if (!state.pro) TextButton({ showPaywall.value = true }) { Text(stringResource(R.string.upgrade)) }
        },
    )
}

/**
 * The title of each screen; the navigation bar uses nav_home instead of the app name for Home.
 */
private fun screenLabel(screen: Screen) = when (screen) {
    Screen.Home -> R.string.app_name
    Screen.History -> R.string.nav_history
    Screen.Payments -> R.string.nav_payments
    Screen.Settings -> R.string.nav_settings
}

/**
 * The icon each navigation item draws through ScreenContentLambda.
 */
private fun screenIcon(screen: Screen) = when (screen) {
    Screen.Home -> R.drawable.ms_inbox
    Screen.History -> R.drawable.ms_sms
    Screen.Payments -> R.drawable.ms_payments
    Screen.Settings -> R.drawable.ms_storage
}

/** The page of the current screen, the bottom navigation and the root screen's dialogs. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainContent(
    paddingValues: PaddingValues,
    coroutineScope: CoroutineScope,
    syncRunner: SyncRunner,
    currentScreen: MutableState<Screen>,
    previousScreen: MutableState<Screen?>,
    onExit: () -> Unit,
    homePanelState: PullToRefreshState,
    keyedListState: LazyListState,
    detailsTransactionId: MutableState<String?>,
    listState: LazyListState,
    showPrivacyPolicy: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    historyPanelState: PullToRefreshState,
    upgradePlanTarget: MutableState<String?>,
    formatNumber: NumberFormatter,
    uiState: State<DashboardState>,
    syncStatus: State<SyncStatus>,
    activeKey: State<String?>,
    isRefreshing: MutableState<Boolean>,
    showVendorPicker: MutableState<Boolean>,
    saveEmailTarget: MutableState<OnboardingField?>,
    showPaywall: MutableState<Boolean>,
    showContactDialog: MutableState<Boolean>,
    saveNotice: MutableState<SaveNotice?>,
) {
    // One snapshot for the whole frame, so the page choice and the navigation bar agree.
    val state = uiState.value
    Column(Modifier.padding(paddingValues).fillMaxSize()) {
        Column(Modifier.weight(1f)) {
            // Order matters: "unknown" draws nothing until the first load has read pairing, and
            // any other state that is not fully paired ("unpaired", "revoked", "lost",
            // "line_unknown" or paired false) shows the pairing page before the screens are
            // considered.
            when {
                state.pairing == "unknown" -> {}
                !state.paired || state.pairing != "paired" -> PairingPage(state, snackbarHostState, saveEmailTarget)
                else -> when (currentScreen.value) {
                    // The pull asks SyncRunner for a sync, and the indicator follows isRefreshing,
                    // which the caller drives, not the pull state.
                    Screen.Home -> PullToRefreshBox(isRefreshing.value, { syncRunner.requestSync() }, state = homePanelState) {
                        HomePage(state, keyedListState, formatNumber, detailsTransactionId, showVendorPicker, showPrivacyPolicy, showContactDialog, saveNotice, syncRunner)
                    }
                    // Tapping a history row stores its id in detailsTransactionId, which the
                    // caller uses to open the details dialog.
                    Screen.History -> HistoryPage(listState, isRefreshing.value, { syncRunner.requestSync() }, { detailsTransactionId.value = it })
                    Screen.Payments -> PaymentsPage(activeKey.value)
                    // The shared legalSlug is set before the privacy page opens, so the page shows
                    // the slug the link chose.
                    Screen.Settings -> SettingsPage(state, snackbarHostState, { legalSlug.value = it; showPrivacyPolicy.value = true }, { showContactDialog.value = true })
                }
            }
        }
        // The same condition as the paired branch above, so the bar only shows with the screens it
        // switches.
        if (state.paired && state.pairing == "paired") {
            NavigationBar {
                for (screen in Screen.entries) {
                    val selected = currentScreen.value == screen
                    // Each item animates its own tint between primary and onSurfaceVariant as the
                    // selection changes.
                    val tint by animateColorAsState(if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
                    // Home is labelled nav_home here although its title is the app name.
                    val label = stringResource(if (screen == Screen.Home) R.string.nav_home else screenLabel(screen))
                    // Remembered per loop position, which is stable because Screen.entries never
                    // changes order at run time.
                    val tintState = remember { ColorState() }
                    // Written every recomposition with the packed animated colour, so
                    // ScreenContentLambda reads the current frame of the animation.
                    tintState.color = tint.packed()
                    NavigationBarItem(
                        selected, { currentScreen.value = screen },
                        icon = { ScreenContentLambda(2.toByte(), BadgeInfo(screenIcon(screen), label), tintState, selected).invoke(null, ComposerAdapter.wrap(currentComposer), 0) },
                        label = { Text(label) },
                    )
                }
            }
        }
    }

    // Drawn after the Column, so these dialogs sit above the page.
    if (showVendorPicker.value) VendorPicker(state, showVendorPicker, syncRunner)
    if (showPaywall.value) {
        // Confirming closes the paywall and opens the upgrade page for the "pro" plan; dismissing
        // only closes it.
        AlertDialog(
            onDismissRequest = { showPaywall.value = false },
            confirmButton = {
                TextButton({
                    showPaywall.value = false
                    // navigateBack clears this before anything else, so back leaves the upgrade
                    // page first.
                    upgradePlanTarget.value = "pro"
                }) { Text(stringResource(R.string.paywall_see)) }
            },
            dismissButton = { TextButton({ showPaywall.value = false }) { Text(stringResource(R.string.paywall_not_now)) } },
            title = { Text(stringResource(R.string.paywall_title)) },
            text = { Text(stringResource(R.string.paywall_body)) },
        )
    }
}

/** The tint a navigation icon reads through ScreenContentLambda, as a boxed colour. */
private class ColorState : ReadableState {
    /**
     * Snapshot state, so a composable reading value recomposes when the tint changes.
     */
    var color by mutableStateOf(0L)
    /**
     * Each read boxes the current packed colour.
     */
    override val value get() = ColorValue(color)
}

/** The unpaired phone: why pairing is needed, then the scanner or the code typed by hand. */
@Composable
fun PairingPage(state: DashboardState, snackbarHostState: SnackbarHostState, saveEmailTarget: MutableState<OnboardingField?>) {
    // "unpaired" and any string not listed, "paired" included, show the None explanation.
    val status = when (state.pairing) {
        "revoked" -> PairingStatus.Revoked
        "lost" -> PairingStatus.Lost
        "line_unknown" -> PairingStatus.LineUnknown
        else -> PairingStatus.None
    }
    val colors = AppColorsProvider.colors.current
    // Resolved in composition, since stringResource can't be called from the coroutines that later
    // need these texts.
    val messages = pairingMessages()
    val scope = rememberCoroutineScope()
    // Resolved here for the same reason, before the scan's coroutine needs it.
    val noCode = stringResource(R.string.pair_no_code)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp), Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.pair_title), style = MaterialTheme.typography.headlineSmall)
        // Draws the explanation matching status inside a bare BoxScope.
        ScreenContentLambda(status, colors, true).invoke(object : BoxScope {}, ComposerAdapter.wrap(currentComposer), 0)
        Button({
            scope.launch {
                // A null result from the scanner means no code was read and shows pair_no_code
                // instead of trying to pair.
                val code = PairingScanner.scan()
                // Errors of pairing go to this page's snackbar through ReportTarget.
                if (code == null) snackbarHostState.showSnackbar(noCode) else pairWith(code, messages, scope, ReportTarget(snackbarHostState))
            }
        }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.pair_scan)) }
        // Setting the field asks the caller to open EditFieldSheet for the pairing code.
        TextButton({ saveEmailTarget.value = OnboardingField.PairingCode }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.pair_enter)) }
    }
}

/**
 * The keys match the reasons Reporter.showError looks up, and pairWith reads "invalid" with
 * getValue, which throws if that key is missing.
 */
@Composable
private fun pairingMessages() = mapOf(
    "rate" to stringResource(R.string.pair_error_rate),
    "invalid" to stringResource(R.string.pair_error_invalid),
    "network" to stringResource(R.string.pair_error_network),
)

/**
 * Pairs with what the shop's QR code holds ({"url", "token"}); answers whether it worked. A paired phone starts
 * forwarding and the screens read their state again.
 */
suspend fun pairWith(code: String, messages: Map<String, String>, scope: CoroutineScope, target: ReportTarget): Boolean {
    // The code is trimmed and parsed as JSON; a parse error or a value that is not an object gives
    // a null payload instead of throwing.
    val payload = runCatching { Preferences.json.parseToJsonElement(code.trim()).jsonObject }.getOrNull()
    val url = payload?.get("url")?.jsonPrimitive?.content
    val token = payload?.get("token")?.jsonPrimitive?.content
    // A missing url or token ends here with the invalid message and false, without contacting any
    // server.
    if (url == null || token == null) {
        target.snackbar.showSnackbar(messages.getValue("invalid"))
        return false
    }
    // Starts true; the result is read from this flag after the run, and error paths such as
    // Reporter.showError leave it as it is.
    val formOpen = MutableStateFlow(true)
    // Called by OverviewRefresher for a pairing that worked: starts the background work, then
    // tells the app its state changed so the screens load again.
    OverviewRefresher(url, token, {
        AppContainer.ensureStarted()
        AppContainer.changed()
    }, formOpen, messages, scope, MutableStateFlow(null), target, MutableStateFlow(true)).run()
    // run suspends until it is done, so the flag is final here; false means the phone was paired.
    return !formOpen.value
}

@Composable
private fun HomePage(
    state: DashboardState,
    listState: LazyListState,
    formatNumber: NumberFormatter,
    detailsTransactionId: MutableState<String?>,
    showVendorPicker: MutableState<Boolean>,
    showPrivacyPolicy: MutableState<Boolean>,
    showContactDialog: MutableState<Boolean>,
    saveNotice: MutableState<SaveNotice?>,
    syncRunner: SyncRunner,
) {
    // Read once and passed to PriceFormatter for every amount on the card.
    val bangla = formatNumber.useBengaliDigits
    LazyColumn(Modifier.fillMaxSize(), listState, PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), Arrangement.spacedBy(4.dp)) {
                    val overview = state.overview
                    Text(stringResource(R.string.home_received), style = MaterialTheme.typography.labelMedium)
                    // With no overview yet the card shows zero received and zero payments.
                    Text(PriceFormatter.format(overview?.received ?: 0.0, bangla), style = MaterialTheme.typography.headlineMedium)
                    Text(stringResource(R.string.home_payments, formatNumber(overview?.payments ?: 0)))
                    // The refund line appears only for a positive amount; the check also proves
                    // overview is not null on the next line.
                    if ((overview?.refundDue ?: 0.0) > 0.0) {
                        Text(stringResource(R.string.home_refund_due, PriceFormatter.format(overview!!.refundDue, bangla)), color = MaterialTheme.colorScheme.tertiary)
                    }
                    // The shop picker is offered only with more than one shop.
                    if (state.shops.size > 1) TextButton({ showVendorPicker.value = true }) { Text(stringResource(R.string.home_change_shop)) }
                }
            }
        }
        // The Offline kind is added by loadDashboardState when the phone has no active network.
        if (ItemKind.Offline in state.cards) item { Text(stringResource(R.string.home_offline), color = MaterialTheme.colorScheme.error) }
        item { SmsCard(state, formatNumber, syncRunner) }
        // The notice card stays until its close button clears saveNotice.
        saveNotice.value?.let { notice ->
            item {
                Card(Modifier.fillMaxWidth()) {
                    Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        val tx = notice.transaction
                        // An SMS without an amount shows "?" in the notice.
                        Text(stringResource(R.string.saved_notice, formatNumber(tx.amount.ifEmpty { "?" }), tx.sender), Modifier.weight(1f))
                        IconButton({ saveNotice.value = null }) { Icon(painterResource(R.drawable.ms_close), stringResource(R.string.close)) }
                    }
                }
            }
        }
        item {
            Row {
                TextButton({ showContactDialog.value = true }) { Text(stringResource(R.string.contact_title)) }
                TextButton({
                    // Sets the slug before opening the page, as the settings links do.
                    legalSlug.value = "privacy"
                    showPrivacyPolicy.value = true
                }) { Text(stringResource(R.string.legal_privacy)) }
            }
        }
        // Header and list share one condition, so an empty history shows neither; recent holds at
        // most FilterSpec's limit of SMS.
        if (state.recent.isNotEmpty()) item { Text(stringResource(R.string.home_recent), style = MaterialTheme.typography.titleSmall) }
        // A tapped row opens the details dialog by storing its id.
        if (state.recent.isNotEmpty()) item { DaySms(state.recent, true) { detailsTransactionId.value = (it as Transaction).id } }
    }
}

/** The SMS queue: what was sent and what waits, and the inbox scan, which needs SMS access. */
@Composable
private fun SmsCard(state: DashboardState, formatNumber: NumberFormatter, syncRunner: SyncRunner) {
    val scope = rememberCoroutineScope()
    // Set before the permission request is launched, and passed on to ScreenContentLambda with the
    // scan action.
    val asked = remember { StateHolders.mutable(false) as WritableState }
    // The result callback is empty, so nothing here reacts to the answer; smsGranted changes only
    // when DashboardState is loaded again.
    val request = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.home_sms_title), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.home_sms_counts, formatNumber(state.sms.sent), formatNumber(state.sms.waiting)))
            // The scan reads the inbox first and then asks for a sync, so SMS it finds are sent in
            // the following run.
            ScreenContentLambda(state.smsGranted, {
                scope.launch {
                    AppContainer.smsSyncer.scanInbox()
                    syncRunner.requestSync()
                }
            }, asked).invoke(null, ComposerAdapter.wrap(currentComposer), 0)
            // loadDashboardState adds SmsAccess only while READ_SMS or RECEIVE_SMS is not granted.
            if (ItemKind.SmsAccess in state.cards) {
                TextButton({
                    asked.value = true
                    request.launch(SMS_PERMISSIONS)
                }) { Text(stringResource(R.string.home_allow_sms)) }
            }
        }
    }
}

/** The inbox scan button's label (ScreenContentLambda's button). */
object ComposableDefaults {
    /**
     * Exposed as a field so ScreenContentLambda can take the label as a composable value.
     */
    @JvmField
    val buttonContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.home_scan)) }
}

/** The pairing error of ScreenContentLambda's pairing body: its title and text. */
@Composable
fun PairingError(message: ErrorMessage, colors: AppColors) {
    // The title in the error colour and bold, the body in the body colour, both from the message's
    // string resources.
    Text(stringResource(message.titleRes), color = colorOf(colors.error), fontWeight = FontWeight.Bold)
    Text(stringResource(message.bodyRes), color = colorOf(colors.bodyText))
}

/** PaymentContent's block of [kind] in the app's colours; a kind past its numbered ones (9) is the wallet row. */
@Composable
fun PaymentBlock(kind: Int) {
    // The kind is narrowed to a byte for PaymentContent, so values outside the byte range wrap.
    PaymentContent(AppColorsProvider.colors.current, kind.toByte()).invoke(ComposerAdapter.wrap(currentComposer), 0)
}

/** The SMS of one day in the history, each handing itself to [onClick]: wallet, sender, time (or not sent), amount. */
@Composable
fun DaySms(events: List<*>, enabled: Boolean, onClick: (Any?) -> Any?) {
    // Read once for every row of the day.
    val bangla = IndexPreconditions.usesBanglaDigits(ComposerAdapter.wrap(currentComposer))
    val palette = AppColorsProvider.colors.current
    Column {
        // Entries that are not SmsTransaction are skipped, so a mixed list draws only its SMS.
        for (sms in events.filterIsInstance<SmsTransaction>()) {
            // A 12-hour time in the phone's zone: an SMS at 14:05 local time shows "2:05 PM".
            val time = DateTimeFormatter.ofPattern("h:mm a").format(Instant.ofEpochMilli(sms.timestamp).atZone(ZoneId.systemDefault()))
            val sent = sms.status == "sent"
            // Any status other than "sent" appends the not-sent text and, below, the pending
            // colour.
            val line = if (sent) time else time + " · " + stringResource(R.string.history_not_sent)
            // Direction "in" gives "+৳" and any other direction "−৳"; an amount of "120" received
            // shows "+৳120", and an empty amount shows none.
            val amount = sms.amount.ifEmpty { null }?.let { (if (sms.direction == "in") "+৳" else "−৳") + it }
            Row(
                Modifier.fillMaxWidth().clickable(enabled) { onClick(sms) }.padding(12.dp),
                Arrangement.spacedBy(12.dp), Alignment.CenterVertically,
            ) {
                // Without a stored provider the logo is chosen from the sender.
                WalletLogo(sms.provider ?: ProviderDirectory.providerFor(sms.sender), 36f)
                Column(Modifier.weight(1f)) {
                    Text(sms.sender, style = MaterialTheme.typography.bodyLarge)
                    Text(
                        if (bangla) Digits.localize(line) else line, color = colorOf(if (sent) palette.muted else palette.pending),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The amount, like the time line, is localised to Bengali digits when the app asks
                // for them.
                if (amount != null) Text(if (bangla) Digits.localize(amount) else amount, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

@Composable
fun UpgradePlanScreen(target: String, onBack: () -> Unit, onResult: (PurchaseResult) -> Unit) {
    val scope = rememberCoroutineScope()
    // Stays true after an unpaid attempt until the next purchase answers.
    var unpaid by remember { mutableStateOf(false) }
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.spacedBy(12.dp)) {
            IconButton(onBack) { Icon(painterResource(R.drawable.ms_close), stringResource(R.string.close)) }
            Text(stringResource(R.string.upgrade_title), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.paywall_body))
            Text(stringResource(R.string.upgrade_current), style = MaterialTheme.typography.labelLarge)
            Button({
                scope.launch {
                    // The result goes both to this screen's message and to onResult, which closes
                    // the page only when paid.
                    val result = Billing.purchase(target)
                    unpaid = result != PurchaseResult.Paid
                    onResult(result)
                }
            }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.upgrade_buy)) }
            if (unpaid) Text(stringResource(R.string.upgrade_unpaid), color = MaterialTheme.colorScheme.error)
        }
    }
}

@Composable
fun TransactionDetailsDialog(details: Transaction, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Any status other than "sent" counts as waiting and offers a send button.
    val waiting = details.status != "sent"
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (waiting) TextButton(onConfirm) { Text(stringResource(R.string.details_send)) } else TextButton(onDismiss) { Text(stringResource(R.string.close)) }
        },
        dismissButton = if (waiting) ({ TextButton(onDismiss) { Text(stringResource(R.string.close)) } }) else null,
        title = { Text(details.sender) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState()), Arrangement.spacedBy(8.dp)) {
                Text(details.body)
                // The date of the SMS in the phone's zone, formatted by DateFormats.
                Text(DateFormats.format(Instant.ofEpochMilli(details.timestamp).atZone(ZoneId.systemDefault()), false, null), style = MaterialTheme.typography.bodySmall)
                // A waiting SMS shows PaymentBlock kind 8 in place of the sent label.
                if (waiting) PaymentBlock(8) else Text(stringResource(R.string.sms_status_sent), style = MaterialTheme.typography.labelLarge)
            }
        },
    )
}

/** The pairing code typed by hand, in a sheet with its own snackbar. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditFieldSheet(field: OnboardingField, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    // A snackbar of its own, because the bottom sheet covers the root screen's snackbar.
    val snackbar = remember { SnackbarHostState() }
    val messages = pairingMessages()
    var text by remember { mutableStateOf("") }
    ModalBottomSheet(onDismiss) {
        Column(Modifier.padding(24.dp), Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.pair_code_label)) })
            // The sheet closes only when pairWith answers true; on a failure the text stays and
            // the error shows in the sheet.
            Button({ scope.launch { if (pairWith(text, messages, scope, ReportTarget(snackbar))) onDismiss() } }, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.pair_submit))
            }
            SnackbarHost(snackbar)
        }
    }
}

@Composable
fun ContactDialogConfirm() {
    val context = LocalContext.current
    // ACTION_SENDTO with a mailto URI opens a mail app addressed to support.
    TextButton({ context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL"))) }) {
        Text(stringResource(R.string.contact_email))
    }
}

@Composable
fun ContactDialogDismiss(colors: ButtonColors, show: MutableState<Boolean>) {
    TextButton({ show.value = false }, colors = colors) { Text(stringResource(R.string.close)) }
}

@Composable
fun ContactDialogIcon() = Icon(painterResource(R.drawable.ms_info), null)

@Composable
fun ContactDialogTitle() = Text(stringResource(R.string.contact_title))

/** The support address and the app version, and copying the address. */
@Composable
fun ContactDialogText(
    coroutineScope: CoroutineScope,
    context: Context,
    resources: Resources,
    formatNumber: NumberFormatter,
    show: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
) {
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Text(stringResource(R.string.contact_body, SUPPORT_EMAIL, formatNumber(APP_VERSION)))
        TextButton({
            // The address is both the label and the text of the clip; with no clipboard service
            // nothing is copied, but the dialog still closes.
            context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(SUPPORT_EMAIL, SUPPORT_EMAIL))
            show.value = false
            // Uses Resources here because the click runs outside composition, where stringResource
            // can't be called.
            coroutineScope.launch { snackbarHostState.showSnackbar(resources.getString(R.string.contact_copied)) }
        }) { Text(stringResource(R.string.contact_copy)) }
    }
}

/** Picks the shop whose overview the app shows. */
@Composable
private fun VendorPicker(state: DashboardState, show: MutableState<Boolean>, syncRunner: SyncRunner) {
    AlertDialog(
        onDismissRequest = { show.value = false },
        confirmButton = { TextButton({ show.value = false }) { Text(stringResource(R.string.close)) } },
        title = { Text(stringResource(R.string.home_change_shop)) },
        text = {
            Column {
                state.shops.forEachIndexed { index, shop ->
                    Row(Modifier.fillMaxWidth().clickable {
                        // Selecting a shop closes the picker and asks for a sync run, so the new
                        // shop's data is fetched.
                        AppContainer.overviewRepository.selectShop(shop.slug)
                        show.value = false
                        syncRunner.requestSync()
                    }, verticalAlignment = Alignment.CenterVertically) {
                        // shopIndex is -1 when no shop matched, and then no button shows as
                        // selected.
                        RadioButton(index == state.shopIndex, null)
                        Text(shop.name)
                    }
                }
            }
        },
    )
}
