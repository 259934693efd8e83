/*
 * Builds the app's main Compose screen and a few helpers used alongside it. ContentScreen reads
 * shared flows from AppContainer into Compose state and produces a DashboardState that reloads
 * whenever a refresh tick or a local reload counter changes. It then shows either the privacy
 * policy, the upgrade screen, or a Scaffold with its overlay dialogs. awaitThenClear turns the
 * outcome of a repository refresh into an error flag. The array helpers return new arrays with a
 * key/value pair or a single slot added or removed, and checkInfiniteConstraints rejects unbounded
 * scroll measurements.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.unit.Constraints
import java.io.IOException

/**
 * Top-level val, so every caller in the process shares this one box.
 */
val trueHolder = BooleanBox(value = true)

/**
 * The early returns for the privacy policy and the upgrade screen come after all the remember
 * calls, so that state stays alive while either screen is shown; the Scaffold and dialogs are
 * simply not composed then.
 */
@Composable
fun ContentScreen(onExit: () -> Unit) {
    val context = LocalContext.current
    val resources = LocalResources.current
    val colors = AppColorsProvider.colors.current
    val usesBanglaDigits = IndexPreconditions.usesBanglaDigits(ComposerAdapter.wrap(currentComposer))
    // Keyed on the digit flag, so the formatter is rebuilt only when the digit setting flips, not
    // on every recomposition.
    val formatNumber = remember(usesBanglaDigits) { NumberFormatter(usesBanglaDigits) }
    val context1 = LocalContext.current
    val refreshTick = AppContainer.refreshTicks.collectAsState()
    // This counter is shared by the resume effect and watchReloadRequests. Because it is also a
    // key of produceState below, any change to it restarts the dashboard load.
    val reloadActionState = remember { mutableIntStateOf(0) }
    val reloadOnResume = remember { ReloadOnResume(reloadActionState) }
    ResumeEffect(Unit, null, reloadOnResume)
    LaunchedEffect(Unit) { watchReloadRequests(reloadActionState) }

    // Shown until the first real dashboard state has been produced
    val initialState = DashboardState(
        "", emptyList(), 0L, null, IntQuad(0, 0, 0, 0), 0, FilterSpec(), emptyList(), emptyList(), null, null, false,
        "unknown", true, true, FieldFlags(emptyMap(), true), setOf(ItemKind.DEFAULT),
        true, false, SourceStatus(SourceType.Unknown), 0L
    )
    // produceState keeps its state object across key changes, so during a reload the previous
    // dashboard stays on screen instead of falling back to initialState.
    val uiState = produceState(initialState, refreshTick.value, reloadActionState.intValue) {
        value = loadDashboardState(context1)
    }

    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // Saveable values such as the current screen and pending dialog targets survive configuration
    // changes. The plain remember flags below, like the paywall and vendor picker, reset to their
    // defaults.
    val currentScreen = rememberSaveable { mutableStateOf(Screen.Home) }
    val homePanelState = rememberPanelState()
    val historyPanelState = rememberPanelState()
    val listState = rememberLazyListState()
    // Scroll position restarts whenever the active key changes
    val keyedListState = remember(AppContainer.repository.activeKey.collectAsState().value) { LazyListState(0, 0) }
    val showPrivacyPolicy = rememberSaveable { mutableStateOf(false) }
    val upgradePlanTarget = rememberSaveable { mutableStateOf<String?>(null) }
    val detailsTransactionId = rememberSaveable { mutableStateOf<String?>(null) }
    val showPaywall = remember { mutableStateOf(false) }
    val syncStatus = AppContainer.repository.syncStatus.collectAsState()
    val activeKey = AppContainer.repository.activeKey.collectAsState()
    val isRefreshing = remember { mutableStateOf(false) }
    val showVendorPicker = remember { mutableStateOf(false) }
    val saveEmailTarget = remember { mutableStateOf<OnboardingField?>(null) }
    val previousScreen = rememberSaveable { mutableStateOf<Screen?>(null) }
    val showContactDialog = remember { mutableStateOf(false) }
    val lastSavedAt = rememberSaveable { mutableStateOf<Long?>(null) }
    val lastSavedId = rememberSaveable { mutableStateOf<String?>(null) }
    val saveNotice = remember { mutableStateOf<SaveNotice?>(null) }

    val haptics = LocalHaptics.current
    val selectedId = uiState.value.selectedTransaction?.id
    // Runs again whenever the selected transaction or its savedAt stamp changes, and hands over
    // the holders that onTransactionSaved may update.
    LaunchedEffect(selectedId, uiState.value.savedAt) {
        onTransactionSaved(haptics, uiState, lastSavedId, lastSavedAt, saveNotice)
    }
    // Keyed on Unit, so service initialization runs once each time this screen enters composition.
    LaunchedEffect(Unit) { initializeServices(context) }

    // Back is only intercepted while something other than the plain home screen is shown
    val backEnabled = showPrivacyPolicy.value || upgradePlanTarget.value != null || currentScreen.value != Screen.Home
    BackHandler(backEnabled) { navigateBack(upgradePlanTarget, showPrivacyPolicy, currentScreen) }

    val navigationRequests = AppContainer.navigationRequests.collectAsState()
    // The key is compared by equality, so the same request value arriving twice in a row does not
    // run the handler again.
    LaunchedEffect(navigationRequests.value) {
        handleNavigationRequest(navigationRequests, currentScreen, previousScreen)
    }
    // Remembered per coroutine scope, so a new scope gets a new runner bound to it.
    val syncRunner = remember(coroutineScope) {
        SyncRunner(coroutineScope) { runSync(isRefreshing) }
    }
    val refreshTickForSync = AppContainer.refreshTicks.collectAsState()
    // Each change of active key or refresh tick requests a sync. The runner's loop itself is
    // started only once, on the next line.
    LaunchedEffect(activeKey.value, refreshTickForSync.value) { syncRunner.requestSync() }
    LaunchedEffect(Unit) { syncRunner.run() }

    // The policy screen takes precedence over everything, including a pending upgrade target.
    if (showPrivacyPolicy.value) {
        PrivacyPolicyScreen(onBack = { showPrivacyPolicy.value = false })
        return
    }

    val upgradeTarget = upgradePlanTarget.value
    if (upgradeTarget != null) {
        UpgradePlanScreen(
            upgradeTarget,
            { upgradePlanTarget.value = null },
            { onUpgradeResult(upgradePlanTarget, it) }
        )
        return
    }

    Scaffold(
        topBar = {
            MainTopBar(colors, currentScreen, syncStatus, activeKey, uiState, coroutineScope, showPaywall)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = colors.background,
        contentWindowInsets = contentWindowInsets()
    ) { paddingValues ->
        MainContent(
            paddingValues, coroutineScope, syncRunner, currentScreen, previousScreen, onExit, homePanelState,
            keyedListState, detailsTransactionId, listState, showPrivacyPolicy, snackbarHostState, historyPanelState,
            upgradePlanTarget, formatNumber, uiState, syncStatus, activeKey, isRefreshing, showVendorPicker,
            saveEmailTarget, showPaywall, showContactDialog, saveNotice
        )
    }

    val transactionId = detailsTransactionId.value
    if (transactionId != null) {
        // Keyed on the id, so opening a different transaction starts from null rather than briefly
        // showing the previous one's details.
        val transactionDetails = remember(transactionId) { mutableStateOf<Transaction?>(null) }
        // Also keyed on the whole dashboard state, so the details are loaded again after every
        // dashboard update.
        LaunchedEffect(transactionId, uiState.value) {
            loadTransaction(transactionId, transactionDetails)
        }
        val details = transactionDetails.value
        // The dialog appears only once loadTransaction has filled in the details; until then
        // nothing is drawn.
        if (details != null) {
            TransactionDetailsDialog(
                details,
                { confirmTransaction(details, detailsTransactionId) },
                { detailsTransactionId.value = null }
            )
        }
    }

    val editField = saveEmailTarget.value
    if (editField != null) {
        EditFieldSheet(editField, { saveEmailTarget.value = null })
    }

    if (showContactDialog.value) {
        val dismissColors = DialogButtonDefaults.colors(colors.mutedContent)
        AlertDialog(
            onDismissRequest = { showContactDialog.value = false },
            confirmButton = { ContactDialogConfirm() },
            dismissButton = { ContactDialogDismiss(dismissColors, showContactDialog) },
            icon = { ContactDialogIcon() },
            title = { ContactDialogTitle() },
            text = {
                ContactDialogText(coroutineScope, context, resources, formatNumber, showContactDialog, snackbarHostState)
            }
        )
    }
}

/**
 * A successful refresh clears the flag, and an IOException sets it. For an ApiException, the flag
 * is set only when the exception has no detail. For example, an ApiException carrying a detail
 * leaves the flag false and reports the detail when reportErrors is on. Any other exception
 * propagates to the caller.
 */
suspend fun awaitThenClear(showError: MutableState<Boolean>) {
    try {
        AppContainer.repository.refresh()
        showError.value = false
    } catch (e: IOException) {
        showError.value = true
    } catch (e: ApiException) {
        if (AppContainer.settings.reportErrors) {
            val detail = e.detail
            if (detail != null) {
                AppContainer.errorReporter.report(detail)
            }
        }
        showError.value = e.detail == null
    }
}

/**
 * Int.MAX_VALUE is Compose's infinite constraint. Vertical orientation checks only the height; any
 * other orientation checks only the width.
 */
fun checkInfiniteConstraints(constraints: Constraints, orientation: Orientation) {
    if (orientation == Orientation.Vertical) {
        if (constraints.maxHeight == Int.MAX_VALUE) {
            throwIllegalState("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    } else if (constraints.maxWidth == Int.MAX_VALUE) {
        throwIllegalState("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
    }
}

// Five-bit index taken from the given shift
fun extractBits(value: Int, shift: Int): Int = value shr shift and 0x1f

/**
 * Returns a new array two slots longer and leaves the input untouched. For example, [a,b,c,d] with
 * index 2, key k and value v gives [a,b,k,v,c,d]. index must lie between 0 and array.size.
 */
fun insertPair(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size + 2)
    array.copyInto(result, endIndex = index)
    // Shifts everything from index onward right by two, opening the gap that the key and value
    // fill.
    array.copyInto(result, index + 2, index, array.size)
    result[index] = key
    result[index + 1] = value
    return result
}

/**
 * Returns a copy without the two slots at index and index+1. For example, [a,b,k,v,c,d] with index
 * 2 gives [a,b,c,d]. index+2 must not exceed the array size. Note that index comes first here,
 * unlike in insertPair.
 */
fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 2)
    array.copyInto(result, endIndex = index)
    array.copyInto(result, index, index + 2, array.size)
    return result
}

/**
 * Returns a copy without the slot at index. For example, [a,b,c] with index 1 gives [a,c]. An
 * empty input makes the new size -1, so arrayOfNulls throws.
 */
fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 1)
    array.copyInto(result, endIndex = index)
    array.copyInto(result, index, index + 1, array.size)
    return result
}
