package unnamed

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import java.io.IOException
import java.time.LocalDate
import java.time.ZoneId

/** The root composable MainActivity sets: the app theme around the root screen, whose exit finishes the activity. */
object ContentHolder {
    private val root: @Composable () -> Unit = {
        val activity = LocalActivity.current
        AppTheme(AppContainer.overviewRepository.appearance.collectAsState().value) { ContentScreen(onExit = { activity?.finish() }) }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField val content = ComposableContent { composer, changed -> (root as (Composer, Int) -> Unit)(composer, changed) }
}

/** What every resume refreshes outside the screen: the forwarding service runs again while paired. */
class ResumeBlock(arity: Int, completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        // A service that can't start now (the app in the background) starts on the next resume.
        runCatching { AppContainer.ensureStarted() }
        return Unit
    }
}

class BooleanBox(@JvmField var value: Boolean)

/** The wallet SMS queue's counts: today's, sent, waiting and all. */
data class IntQuad(val today: Int, val sent: Int, val waiting: Int, val total: Int)

/** The home list: the latest [limit] SMS. */
data class FilterSpec(val limit: Int = 5)

/** Forwarding per wallet id, and whether every wallet is forwarded. */
data class FieldFlags(val wallets: Map<String, Boolean>, val all: Boolean)

/** The cards the home page shows besides the overview (DEFAULT). */
enum class ItemKind { DEFAULT, SmsAccess, Offline }

// The update check's state under the root screen's names.
typealias SourceType = UpdateStatus
typealias SourceStatus = UpdateState

/** A wallet SMS of queue.db: the history's SmsTransaction. */
typealias Transaction = SmsTransaction

/** The new SMS the shop's server kept, shown once. */
class SaveNotice(val transaction: Transaction)

/** The pairing screen's one field: the pairing code typed by hand (what the QR code holds). */
enum class OnboardingField { PairingCode }

enum class Screen { Home, History, Payments, Settings }

/** The pairing states the pairing screen explains, in the order ScreenContentLambda reads their ordinals. */
enum class PairingStatus { None, Revoked, Lost, LineUnknown }

/** Everything the root screen shows, read together so one frame never mixes two states. */
data class DashboardState(
    val deviceId: String,
    val shops: List<Shop>,
    /** When the overview was last refreshed (0 never). */
    val refreshKey: Long,
    val overview: OverviewState?,
    val sms: IntQuad,
    val shopIndex: Int,
    val filter: FilterSpec,
    val recent: List<Transaction>,
    /** Not read: the counts in [sms] tell what waits. */
    val waiting: List<Transaction>,
    /** The SMS the server kept last. */
    val selectedTransaction: Transaction?,
    val shop: Shop?,
    val offline: Boolean,
    /** "unknown" until read, then "paired", "unpaired", "revoked", "lost" or "line_unknown". */
    val pairing: String,
    val smsGranted: Boolean,
    val notificationsAllowed: Boolean,
    val forwarding: FieldFlags,
    val cards: Set<ItemKind>,
    val paired: Boolean,
    /** The billing stand-in never reports a purchase. */
    val pro: Boolean,
    val update: UpdateState,
    /** When the SMS the server kept last arrived. */
    val savedAt: Long,
)

/** What reading and receiving the wallets' SMS needs. */
internal val SMS_PERMISSIONS = arrayOf(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)

internal val COLUMNS = arrayOf("id", "sender", "body", "provider", "amount", "direction", "status", "timestamp")
/** The wallets whose SMS the app reads, in the order the screens list them. */
internal val WALLETS = listOf("bkash", "nagad", "rocket", "upay")

internal fun Cursor.transactions(): List<Transaction> = use {
    generateSequence {
        if (it.moveToNext()) {
            Transaction(it.getString(0), it.getString(5).orEmpty(), it.getString(6), it.getString(3), it.getString(1), it.getString(4).orEmpty(), it.getLong(7), it.getString(2))
        } else {
            null
        }
    }.toList()
}

@Suppress("UNCHECKED_CAST")
suspend fun loadDashboardState(context: Context): DashboardState = withContext(Dispatchers.IO) {
    val prefs = AppContainer.preferences.prefs
    val repository = AppContainer.overviewRepository
    val overview = (repository._overviewState as StateFlow<OverviewState?>).value
    val shop = (repository.buttons as StateFlow<Shop?>).value
    val credentials = AppContainer.preferences.credentials()
    val paired = AppContainer.preferences.isEnabled()
    val pairing = when {
        credentials == null -> if (prefs.contains("base_url")) "lost" else "unpaired"
        !paired -> "revoked"
        overview != null && overview.shop == null -> "line_unknown"
        else -> "paired"
    }
    val db = AppContainer.smsDatabase.readableDatabase
    val filter = FilterSpec()
    val recent = db.query("sms", COLUMNS, null, null, null, null, "timestamp DESC, id DESC", filter.limit.toString()).transactions()
    val lastSent = db.query("sms", COLUMNS, "status = ?", arrayOf("sent"), null, null, "id DESC", "1").transactions().firstOrNull()
    val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    val sms = db.rawQuery(
        "SELECT COUNT(*), COUNT(CASE WHEN status = ? THEN 1 END), COUNT(CASE WHEN status = ? THEN 1 END), " +
            "COUNT(CASE WHEN timestamp >= ? THEN 1 END) FROM sms",
        arrayOf("sent", "pending", today.toString()),
    ).use { it.moveToFirst(); IntQuad(it.getInt(3), it.getInt(1), it.getInt(2), it.getInt(0)) }
    val off = prefs.getStringSet("disabled_wallets", emptySet()).orEmpty()
    val smsGranted = SMS_PERMISSIONS.all { context.granted(it) }
    val notificationsAllowed = NotificationManagerCompat.from(context).areNotificationsEnabled()
    val offline = context.getSystemService(ConnectivityManager::class.java)?.activeNetwork == null
    val shops = overview?.shops.orEmpty()
    DashboardState(
        credentials?.deviceId.orEmpty(), shops, (repository._overviewAt as StateFlow<Long>).value, overview, sms,
        shops.indexOfFirst { it.slug == (shop?.slug ?: overview?.shop) }, filter, recent, emptyList(), lastSent, shop, offline,
        pairing, smsGranted, notificationsAllowed, FieldFlags(WALLETS.associateWith { it !in off }, off.isEmpty()),
        buildSet {
            add(ItemKind.DEFAULT)
            if (!smsGranted) add(ItemKind.SmsAccess)
            if (offline) add(ItemKind.Offline)
        },
        paired, Billing.purchased(), AppContainer.settingsRepository.updateState(), lastSent?.timestamp ?: 0L,
    )
}

/**
 * Counts a reload each time the overview, the SMS queue or the forwarding state changes after the first read; SMS just
 * forwarded may have become payments, so the overview is fetched again then.
 */
@Suppress("UNCHECKED_CAST")
suspend fun watchReloadRequests(counter: MutableIntState) = coroutineScope {
    launch { (AppContainer.overviewRepository._overviewState as StateFlow<Any?>).drop(1).collect { counter.intValue++ } }
    // The queue's revision only grows, so no change is lost between two reads, as a status that comes back may be.
    launch { SmsSignals.REVISION.drop(1).collect { counter.intValue++; refreshOverview() } }
    AppContainer.repository.syncStatus.drop(1).collect { status ->
        counter.intValue++
        if (status == SyncStatus.Idle || status == SyncStatus.Online) refreshOverview()
    }
}

private suspend fun refreshOverview() {
    try {
        AppContainer.repository.refresh()
    } catch (e: IOException) {
    } catch (e: ApiException) {
    }
}

/** ResumeEffect's callback: one more reload. */
class ReloadOnResume(private val counter: MutableIntState) : (Long?) -> Unit {
    override fun invoke(key: Long?) {
        counter.intValue++
    }
}

/** The settings page's StatusRefreshEffect under the root screen's name: [onResume] on every resume. */
@Composable
fun ResumeEffect(key1: Any?, key2: Long?, onResume: (Long?) -> Unit) = StatusRefreshEffect(key1, key2, onResume)

/** Digits in Bengali when the app's resources say so. */
class NumberFormatter(val useBengaliDigits: Boolean) : (Any?) -> String {
    override fun invoke(value: Any?): String = value.toString().let { if (useBengaliDigits) Digits.localize(it) else it }
}

object DialogButtonDefaults {
    @Composable
    fun colors(contentColor: Color) = ButtonDefaults.textButtonColors(contentColor = contentColor)
}

val LocalHaptics = LocalHapticFeedback

/** The home and history lists' pull-to-refresh state. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberPanelState() = rememberPullToRefreshState()

@Composable
fun contentWindowInsets(): WindowInsets = ScaffoldDefaults.contentWindowInsets

fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

/** A notice and a buzz when the server has kept a new SMS. */
suspend fun onTransactionSaved(
    haptics: HapticFeedback,
    uiState: State<DashboardState>,
    lastSavedId: MutableState<String?>,
    lastSavedAt: MutableState<Long?>,
    saveNotice: MutableState<SaveNotice?>,
) {
    // The first state read (or the one that replaced it) only sets what counts as seen.
    val state = snapshotFlow { uiState.value }.first { it.pairing != "unknown" }
    val saved = state.selectedTransaction
    val seen = lastSavedAt.value
    if (seen != null && saved != null && (saved.id != lastSavedId.value || state.savedAt != seen)) {
        haptics.performHapticFeedback(HapticFeedbackType.Confirm)
        saveNotice.value = SaveNotice(saved)
    }
    lastSavedId.value = saved?.id
    lastSavedAt.value = state.savedAt
}

/** The background work of a paired phone: the forwarding service and the sync connection. */
suspend fun initializeServices(context: Context) {
    AppContainer.ensureStarted()
}

/** Back closes the upgrade page, then the privacy page, then goes to the home page. */
fun navigateBack(upgradePlanTarget: MutableState<String?>, showPrivacyPolicy: MutableState<Boolean>, currentScreen: MutableState<Screen>) {
    when {
        upgradePlanTarget.value != null -> upgradePlanTarget.value = null
        showPrivacyPolicy.value -> showPrivacyPolicy.value = false
        else -> currentScreen.value = Screen.Home
    }
}

/** Opens the page a launch intent or a notification asked for, once: the request is cleared when taken. */
suspend fun handleNavigationRequest(requests: State<OpenTarget?>, currentScreen: MutableState<Screen>, previousScreen: MutableState<Screen?>) {
    val target = requests.value ?: return
    previousScreen.value = currentScreen.value
    currentScreen.value = when (target) {
        OpenTarget.PAYMENTS, OpenTarget.REVIEW -> Screen.Payments
    }
    paymentsTab.value = if (target == OpenTarget.REVIEW) "pending_review" else "all"
    AppContainer.pendingTarget.value = null
}

/** Runs the sync [block] once per request, requests made while one runs being merged into the next run. */
class SyncRunner(private val scope: CoroutineScope, private val block: suspend () -> Unit) {
    private val requests = Channel<Unit>(Channel.CONFLATED)

    fun requestSync() {
        requests.trySend(Unit)
    }

    suspend fun run() {
        for (request in requests) block()
    }
}

/** Sends the waiting SMS and refreshes the overview; a failure leaves the saved state shown. */
suspend fun runSync(isRefreshing: MutableState<Boolean>) {
    isRefreshing.value = true
    try {
        AppContainer.smsSyncer.sync()
        AppContainer.repository.refresh()
    } catch (e: IOException) {
    } catch (e: ApiException) {
    } finally {
        isRefreshing.value = false
    }
}

fun onUpgradeResult(upgradePlanTarget: MutableState<String?>, result: PurchaseResult) {
    if (result == PurchaseResult.Paid) upgradePlanTarget.value = null
}

suspend fun loadTransaction(id: String, target: MutableState<Transaction?>) {
    target.value = withContext(Dispatchers.IO) {
        AppContainer.smsDatabase.readableDatabase.query("sms", COLUMNS, "id = ?", arrayOf(id), null, null, null).transactions().firstOrNull()
    }
}

private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Sends the waiting SMS now (the one shown among them) and closes the dialog. */
fun confirmTransaction(details: Transaction, detailsId: MutableState<String?>) {
    backgroundScope.launch { AppContainer.smsSyncer.sync() }
    detailsId.value = null
}
