/*
 * Builds the app's settings screen in Jetpack Compose. SettingsScreen reads saved settings from
 * PreferenceStore into remembered state and asks the system notification manager which channels
 * are muted. It then lays out a scrolling column of cards and collapsible sections, and shows the
 * theme, clear-history and reset dialogs while their flags are set. The row helpers turn passed-in
 * state into rows and report user actions through callbacks. The file also has two coroutine
 * helpers that reach internal kotlinx.coroutines members, which the file-level suppression
 * permits, and a lenient "%s" formatter that survives a toString that throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.app.NotificationManager
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import com.dravovio.app.R
import java.time.Instant
import java.time.ZoneId
import java.util.LinkedHashSet
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Shows one notification-channel row whose switch reflects both the user's choice and whether the
 * system lets the channel alert. While the channel is blocked, the whole row is clickable, a
 * blocked notice is shown, and the switch opens the system channel settings, so onChange is only
 * called while the channel is allowed.
 */
@Composable
fun NotificationChannelItem(
    iconRes: Int,
    titleRes: Int,
    summaryRes: Int,
    enabled: Boolean,
    status: DeviceStatus,
    channel: NotificationChannelType,
    switchColors: SwitchColors,
    onChange: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // The channel can only alert when notifications are on and the system has not muted this channel.
    val allowed = status.masterOn && channel !in status.systemOff
    // Resolved once so the same text serves as the visible title and as the switch's content
    // description.
    val title = stringResource(titleRes)
    val onOpenChannel = remember(context, status) { { NotificationHelper.openChannelSettings(context, status, channel) } }

    // The row itself takes clicks only when blocked; when allowed, only the Switch takes input.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (allowed) Modifier else Modifier.clickable(onClick = onOpenChannel))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SettingsIcon(iconRes, MaterialTheme.colorScheme.secondary, MaterialTheme.colorScheme.secondaryContainer)
        // weight(1f) gives the text column the leftover width, so the icon and the switch keep
        // their natural sizes.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = stringResource(summaryRes),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            if (!allowed) {
                Text(
                    text = stringResource(R.string.settings_notify_blocked),
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // Routes switch taps. An allowed channel passes the new value to onChange; a blocked one
        // opens the channel settings and leaves the saved choice untouched.
        val onCheckedChange = remember(allowed, onChange, onOpenChannel) {
            { checked: Boolean -> if (allowed) onChange(checked) else onOpenChannel() }
        }
        // The switch is shown off while blocked even if the saved choice is on. For example,
        // enabled=true with masterOn=false gives an unchecked switch.
        ToggleRow(
            text = title,
            checked = enabled && allowed,
            onChange = onCheckedChange,
            colors = switchColors
        )
    }
}

/**
 * Shows the version row in one of three forms. If an update is available, it shows a clickable
 * update card and returns early. If the last check found the app up to date, it shows a
 * success-tinted "current" row. Otherwise it shows a neutral "unknown" row. The two status forms
 * carry VersionCheckButton, which is wired to onToggle.
 */
@Composable
fun AppVersionItem(
    update: UpdateState,
    lastChecked: Long,
    enabled: Boolean,
    onToggle: () -> Unit
) {
    val context = LocalContext.current
    val colors = MaterialTheme.colorScheme
    // With Bengali digits in use, the version text is converted to match the other numbers on
    // screen.
    val bengali = usesBengaliDigits()
    var versionName = "0.4.6"
    if (bengali) {
        versionName = toBengaliDigits("0.4.6")
    }
    val available = update.available
    if (available != null) {
        // Keyed on the available update, so the handler opens the update that is shown.
        val onUpdateClick = remember(context, available) { { openUpdate(context, available) } }
        IconTextCard(
            iconRes = R.drawable.ms_system_update,
            title = stringResource(R.string.settings_version),
            text = stringResource(R.string.settings_version_update, versionName),
            onClick = onUpdateClick
        )
        // Returning here skips the status row, so no version check button appears while an update
        // is offered.
        return
    }
    // Any status other than UpToDate falls through to the neutral "unknown" form.
    val upToDate = update.status == UpdateStatus.UpToDate
    val success = LocalExtraColors.current.success
    val iconRes = if (upToDate) R.drawable.ms_check_circle else R.drawable.ms_info
    val title = stringResource(R.string.settings_version)
    val summary = if (upToDate) {
        val checkedAt = update.timestamp
        val zone = ZoneId.systemDefault()
        // The day is only shown when the last check was not today.
        val sameDay = Instant.ofEpochMilli(lastChecked).atZone(zone).toLocalDate() ==
            Instant.ofEpochMilli(checkedAt).atZone(zone).toLocalDate()
        // The "d MMM" pattern is passed only when lastChecked and update.timestamp fall on
        // different local dates in the device zone; otherwise null is passed. For example, 23:50
        // against 00:10 the next day gives "d MMM".
        stringResource(
            R.string.version_row_current,
            versionName,
            formatTimestamp(checkedAt, if (sameDay) null else "d MMM", bengali)
        )
    } else {
        stringResource(R.string.version_row_unknown, versionName)
    }

    // When up to date, the icon uses the success color on a 14% alpha wash of it; otherwise it
    // uses the secondary color pair.
    SettingsItem(
        iconRes,
        title,
        summary,
        if (upToDate) success else colors.secondary,
        if (upToDate) success.copy(alpha = 0.14f) else colors.secondaryContainer
    ) {
        // The row itself is not clickable; only this button acts.
        VersionCheckButton(enabled, onToggle)
    }
}

/**
 * Wraps a chevron SettingsItem in a full-width clickable Box, so a tap anywhere on the row fires
 * onClick.
 */
@Composable
fun IconTextCard(
    iconRes: Int,
    title: String,
    text: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        SettingsItem(iconRes, title, text, trailing = { RowChevron() })
    }
}

/**
 * A card whose header flips a saved expanded flag. The chevron rotates between 90 and 270 degrees,
 * and the body is composed only while expanded, with animateContentSize smoothing the height
 * change.
 */
@Composable
fun ExpandableSection(
    title: String,
    summary: String,
    iconRes: Int,
    content: @Composable ColumnScope.() -> Unit
) {
    val colors = MaterialTheme.colorScheme
    // rememberSaveable keeps the open or closed state across configuration changes, unlike the
    // plain remember used for most flags on this screen.
    val expandedState = rememberSaveable { mutableStateOf(false) }
    // 90 degrees turns the right-pointing chevron down for collapsed, and 270 turns it up for
    // expanded.
    val rotation = animateFloatAsState(
        targetValue = if (expandedState.value) 270f else 90f,
        label = "fold"
    )

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        shape = MaterialTheme.shapes.large,
        color = colors.surfaceContainerHigh
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expandedState.value = !expandedState.value }
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SettingsIcon(iconRes, colors.secondary, colors.secondaryContainer)
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                        text = summary,
                        color = colors.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.ms_chevron_right),
                    contentDescription = null,
                    tint = colors.onSurfaceVariant,
                    modifier = Modifier.rotate(rotation.value)
                )
            }
            // While collapsed, the content leaves composition, so any state it remembers is reset
            // each time the section reopens.
            if (expandedState.value) {
                content()
            }
        }
    }
}

/**
 * Shows a permission row tinted with the success color when allowed and the error color when not,
 * with PermissionAction as the trailing control. A non-null summary replaces the default "allowed"
 * or "needs attention" text.
 */
@Composable
fun PermissionRow(
    iconRes: Int,
    titleRes: Int,
    allowed: Boolean,
    summary: String? = null,
    onClick: () -> Unit
) {
    val colors = MaterialTheme.colorScheme
    val success = LocalExtraColors.current.success
    val title = stringResource(titleRes)
    val statusText = summary
        ?: stringResource(if (allowed) R.string.perm_allowed else R.string.settings_needs_attention)
    val iconTint = if (allowed) success else colors.error
    // Both branches use 14% alpha of the icon tint, so the container is a faint wash of the same
    // color.
    val iconContainerColor = if (allowed) success.copy(alpha = 0.14f) else colors.error.copy(alpha = 0.14f)

    SettingsItem(iconRes, title, statusText, iconTint, iconContainerColor) {
        PermissionAction(success, onClick, allowed)
    }
}

/**
 * Sets the row title as the switch's content description, so accessibility services announce what
 * the switch controls.
 */
@Composable
fun ToggleRow(
    text: String,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
    colors: SwitchColors
) {
    Switch(
        checked = checked,
        onCheckedChange = onChange,
        modifier = Modifier.semantics { contentDescription = text },
        colors = colors
    )
}

/**
 * The top-level settings screen. Saved values and the device notification status sit in plain
 * remember blocks, so they are read once while this screen stays composed. They are handed to the
 * panels together with the store. The notification status is read again through
 * StatusRefreshEffect, which is given state.refreshKey. The dialog flags are kept here so the
 * dialogs are composed after the scrolling column.
 */
@Composable
fun SettingsScreen(
    state: DashboardState,
    onOpenPermissions: () -> Unit,
    onAddProvider: () -> Unit,
    onClearMessageHistory: () -> Unit,
    snackbarHostState: SnackbarHostState,
    scrollState: ScrollState,
    onOpenLink: (String) -> Unit
) {
    val context = LocalContext.current
    val colors = MaterialTheme.colorScheme
    val accent = LocalExtraColors.current.accent
    val bengali = usesBengaliDigits()
    // Localizes digits in counts and dates while the Bengali locale is active.
    val formatNumber = remember(bengali) {
        { text: String -> if (bengali) toBengaliDigits(text) else text }
    }
    val scope = rememberCoroutineScope()

    // This one PreferenceStore supplies the SharedPreferences that every setting below is read
    // from.
    val store = PreferenceStore.get()
    val prefs = store.sharedPreferences

    // The null fallback covers a missing "disabled_wallets" key, and toSet turns the stored set
    // into a Kotlin Set that is kept in state.
    val disabledProviders = remember {
        mutableStateOf((prefs.getStringSet("disabled_wallets", emptySet()) ?: emptySet()).toSet())
    }

    // Each of the four notification types defaults to on when its key has never been written.
    val notifyPayments = remember { mutableStateOf(prefs.getBoolean("notify_payments", true)) }
    val notifyNeedsOk = remember { mutableStateOf(prefs.getBoolean("notify_needs_ok", true)) }
    val notifyReports = remember { mutableStateOf(prefs.getBoolean("notify_reports", true)) }
    val notifySendBack = remember { mutableStateOf(prefs.getBoolean("notify_send_back", true)) }

    val refreshKey = state.refreshKey
    val context1 = LocalContext.current
    // Computed on first composition. It records whether notifications are on, plus each channel
    // type whose system channel exists with IMPORTANCE_NONE.
    val deviceStatus = remember {
        val manager = NotificationManagerCompat.from(context1)
        val masterOn = manager.areNotificationsEnabled()
        val systemOff = LinkedHashSet<NotificationChannelType>()
        for (type in NotificationChannelType.entries) {
            val ch = manager.getNotificationChannel(type.id)
            // A null channel means "not created yet", not "disabled".
            if (ch != null && ch.importance == NotificationManager.IMPORTANCE_NONE) {
                systemOff += type
            }
        }
        mutableStateOf(DeviceStatus(systemOff, masterOn))
    }
    // Repeats the first scan and replaces deviceStatus, so the rows recompose against the current
    // system settings. The Long? argument is ignored.
    val refreshStatus: (Long?) -> Unit = remember(context1) {
        { _ ->
            val manager = NotificationManagerCompat.from(context1)
            val systemOff = LinkedHashSet<NotificationChannelType>()
            for (type in NotificationChannelType.entries) {
                val ch = manager.getNotificationChannel(type.id)
                if (ch != null && ch.importance == NotificationManager.IMPORTANCE_NONE) {
                    systemOff += type
                }
            }
            deviceStatus.value = DeviceStatus(systemOff, manager.areNotificationsEnabled())
        }
    }
    // refreshStatus is passed only here, so this effect decides when the blocked state is read
    // again.
    StatusRefreshEffect(refreshKey, null, refreshStatus)

    val status = deviceStatus.value
    // Collects the types the user wants. For example, payments and reports on gives {Payments,
    // Reports}, and anyBlocked then checks that set against the system status.
    val enabledTypes = buildSet {
        if (notifyPayments.value) add(NotificationChannelType.Payments)
        if (notifyNeedsOk.value) add(NotificationChannelType.NeedsOk)
        if (notifyReports.value) add(NotificationChannelType.Reports)
        if (notifySendBack.value) add(NotificationChannelType.SendBack)
    }
    val anyBlocked = status.anyBlocked(enabledTypes)

    // Keeps 30 days of messages when "keep_days" has never been saved.
    val retentionPeriod = remember { mutableIntStateOf(prefs.getInt("keep_days", 30)) }
    val healthResult = remember { mutableStateOf<String?>(null) }
    val healthRunning = remember { mutableStateOf(false) }
    val showClearConfirm = remember { mutableStateOf(false) }
    val showResetConfirm = remember { mutableStateOf(false) }
    // resetConfirmed is cleared when the dialog is dismissed, so a reopened reset dialog starts
    // unconfirmed.
    val resetConfirmed = remember { mutableStateOf(false) }
    val showThemePicker = remember { mutableStateOf(false) }

    // stringResource can only be called while composing, so the snackbar text is resolved here and
    // passed down as a plain string.
    val cutoffCleared = stringResource(R.string.settings_cleared)
    val dismissColors = ButtonDefaults.textButtonColors(contentColor = colors.onSurfaceVariant)
    val checkingUpdate = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The column is capped at 560dp and centered by the outer Box. The 96dp bottom padding,
        // added after the navigation bar insets, leaves space below the last card.
        Column(
            modifier = Modifier
                .widthIn(max = 560.dp)
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(start = 12.dp, end = 12.dp)
                .navigationBarsPadding()
                .padding(bottom = 96.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The update banner comes first, and only while an update is available.
            val available = state.update.available
            if (available != null) {
                val onOpenUpdate = remember(context) { { update: AvailableUpdate -> openUpdate(context, update) } }
                UpdateBanner(available, onOpenUpdate)
            }

            SettingsCard {
                SettingsHeader(state, colors, context)
            }

            SettingsCard(title = stringResource(R.string.settings_health)) {
                // healthRunning and healthResult live in this screen, so the panel's last result
                // stays for as long as the screen is composed.
                HealthCheckPanel(
                    state,
                    onOpenPermissions,
                    anyBlocked,
                    context,
                    enabledTypes,
                    healthRunning,
                    scope,
                    healthResult
                )
            }

            // The forwarding, notification and message sections can be collapsed; the appearance,
            // about and danger cards are always open.
            ExpandableSection(
                title = stringResource(R.string.settings_forwarding),
                summary = stringResource(R.string.settings_forwarding_sum),
                iconRes = R.drawable.ms_sms,
                content = {
                    ForwardingPanel(formatNumber, store, onAddProvider, disabledProviders, colors)
                }
            )

            ExpandableSection(
                title = stringResource(R.string.settings_notifications),
                summary = stringResource(R.string.settings_notifications_sum),
                iconRes = R.drawable.ms_notifications,
                content = {
                    NotificationSettingsPanel(
                        colors,
                        status,
                        store,
                        context,
                        notifyPayments,
                        notifyNeedsOk,
                        notifyReports,
                        notifySendBack
                    )
                }
            )

            ExpandableSection(
                title = stringResource(R.string.settings_messages),
                summary = stringResource(R.string.settings_messages_sum),
                iconRes = R.drawable.ms_storage,
                content = {
                    MessageDeletionSettingsPanel(
                        onClearMessageHistory,
                        store,
                        colors,
                        formatNumber,
                        retentionPeriod,
                        showClearConfirm
                    )
                }
            )

            SettingsCard(title = stringResource(R.string.settings_appearance)) {
                AppearancePanel(context, colors, showThemePicker)
            }

            SettingsCard(title = stringResource(R.string.settings_about)) {
                AboutPanel(state, scope, onOpenLink, bengali, checkingUpdate)
            }

            SettingsCard(title = stringResource(R.string.settings_danger)) {
                DangerZonePanel(showResetConfirm, colors)
            }
        }
    }

    // Each dialog shows while its flag is true, and dismissing it clears that flag.
    if (showThemePicker.value) {
        // confirmButton is empty; the picker itself gets showThemePicker, so it can close the
        // dialog.
        AlertDialog(
            onDismissRequest = remember { { showThemePicker.value = false } },
            confirmButton = { },
            dismissButton = { DialogCloseButton(dismissColors, showThemePicker) },
            title = { ThemeDialogTitle() },
            text = { ThemePicker(store, context, accent, showThemePicker) }
        )
    }

    if (showClearConfirm.value) {
        AlertDialog(
            onDismissRequest = remember { { showClearConfirm.value = false } },
            confirmButton = {
                ClearHistoryConfirmButton(scope, snackbarHostState, cutoffCleared, colors, showClearConfirm)
            },
            dismissButton = { DialogCloseButton(dismissColors, showClearConfirm) },
            icon = { ClearHistoryIcon(colors) },
            title = { ClearHistoryDialogTitle() },
            text = { ClearHistoryDialogText() }
        )
    }

    // Dismissing by back or by tapping outside clears both resetConfirmed and the flag; the close
    // button receives only the dialog flag.
    if (showResetConfirm.value) {
        AlertDialog(
            onDismissRequest = remember {
                {
                    resetConfirmed.value = false
                    showResetConfirm.value = false
                }
            },
            confirmButton = { ResetConfirmButton(scope, colors, resetConfirmed, showResetConfirm) },
            dismissButton = { DialogCloseButton(dismissColors, showResetConfirm) },
            icon = { ResetIcon(colors) },
            title = { ResetDialogTitle() },
            text = { ResetDialogText() }
        )
    }
}

/**
 * Suspends the caller until the producer's channel closes, then runs onClose. The finally block
 * also runs onClose if the coroutine is cancelled while waiting. The check requires the current
 * Job to be the producer scope itself, so a call from any other coroutine fails with
 * IllegalStateException.
 */
suspend fun suspendUntilClosed(scope: ProducerScope<*>, onClose: () -> Unit) {
    check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
    try {
        // The close handler resumes the continuation. A channel accepts only one invokeOnClose
        // handler, so registering another one on the same channel throws.
        suspendCancellableCoroutine<Unit> { continuation ->
            scope.invokeOnClose { continuation.resume(Unit) }
        }
    } finally {
        onClose()
    }
}

/**
 * Completes delegate with the task's outcome: a failure when its state holds an exception,
 * otherwise a success with its value. When undispatched is true, delegate must be a
 * DispatchedContinuation. Its inner continuation is then resumed right away on the current thread,
 * inside the thread-context elements of its coroutine context.
 */
fun resumeTask(task: CancellableContinuationImpl<*>, delegate: Continuation<Any?>, undispatched: Boolean) {
    // The state is taken once, so the exception check and the success value read the same
    // snapshot.
    val state = task.takeState()
    val exception = task.getExceptionalResult(state)
    val result: Result<Any?> = if (exception != null) {
        Result.failure(exception)
    } else {
        Result.success(task.getSuccessfulResult<Any?>(state))
    }
    if (undispatched) {
        // This cast throws ClassCastException if undispatched is true but delegate is some other
        // Continuation.
        val dispatched = delegate as DispatchedContinuation<Any?>
        val continuation = dispatched.continuation
        val countOrElement = dispatched.countOrElement
        val context = continuation.context
        val oldValue = updateThreadContext(context, countOrElement)
        // NO_THREAD_ELEMENTS means the context had nothing to install, so no
        // undispatched-completion bookkeeping is needed.
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            continuation.resumeWith(result)
        } finally {
            // Restores the old thread context when there is no undispatched completion or
            // clearThreadContext returns true; otherwise the restore is left to that completion.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
        return
    }
    // The dispatched path hands the result to delegate, which decides how it is dispatched.
    delegate.resumeWith(result)
}

/**
 * Maps a stored wallet id to its display name. Any id other than the three listed, including an
 * unknown one, shows as the upay name.
 */
@Composable
fun walletName(id: String): String = when (id) {
    "rocket" -> stringResource(R.string.wallet_rocket)
    "bkash" -> stringResource(R.string.wallet_bkash)
    "nagad" -> stringResource(R.string.wallet_nagad)
    else -> stringResource(R.string.wallet_upay)
}

// Fills each "%s" in order; arguments left over are appended in square brackets.
fun formatTemplate(template: String, vararg args: Any?): String {
    // The extra 16 characters per argument only presize the buffer; StringBuilder grows past it if
    // needed.
    val builder = StringBuilder(template.length + args.size * 16)
    var i = 0
    var templateStart = 0
    while (i < args.size) {
        // Each search starts after the last placeholder used, so substituted text is never scanned
        // again. For example, "a %s b %s" with the single argument 1 gives "a 1 b %s".
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            // With fewer placeholders than arguments, substitution stops and the leftover loop
            // below handles the rest.
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(safeToString(args[i]))
        templateStart = placeholderStart + 2
        i++
    }
    // Copies the tail after the last placeholder used, which can still hold unfilled "%s" text.
    builder.append(template, templateStart, template.length)
    // Leftover arguments go in brackets. For example, formatTemplate("x=%s", 1, 2, 3) gives "x=1
    // [2, 3]".
    if (i < args.size) {
        var separator = " ["
        while (i < args.size) {
            builder.append(separator)
            builder.append(safeToString(args[i]))
            i++
            separator = ", "
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Turns a value into text without letting an Exception from its toString escape. Null becomes the
 * text "null". A failing toString is logged at WARNING and replaced by a marker that names the
 * class, the identity hash and the exception class.
 */
fun safeToString(value: Any?): String {
    if (value == null) {
        return "null"
    }
    return try {
        value.toString()
    } catch (e: Exception) {
        // Built from the class name and the identity hash rather than toString or hashCode, which
        // may be overridden and could throw as well.
        val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
        // The logger name, source class and method name are fixed strings, so every such warning
        // is filed under them whatever the caller.
        Logger.getLogger("com.google.common.base.Strings")
            .logp(
                Level.WARNING,
                "com.google.common.base.Strings",
                "lenientToString",
                "Exception during lenientFormat for $objectToString",
                e
            )
        "<" + objectToString + " threw " + e.javaClass.name + ">"
    }
}
