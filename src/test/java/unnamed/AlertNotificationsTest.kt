/*
 * Checks how alerts become system notifications. AppBootstrap.showNotification picks a channel,
 * title, text, category and tap target for each alert type and kind. It posts nothing for alerts
 * that are dismissed, muted, sent while unpaired or sent without permission, and it merges payment
 * banners of equal amount. The tests also cover dismissing alerts, reading channel state and
 * opening the matching settings page, building a TLS handshake from a session, and building the
 * database graph. An end-to-end test has a test shop push an alert over the sync stream and then
 * dismiss it. Preferences and the payment cache live in shared objects, so the initializer resets
 * them.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.background.systemjob.SystemJobService
import com.dravovio.app.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.TlsVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

@RunWith(RobolectricTestRunner::class)
class AlertNotificationsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    /**
     * These preferences are shared through AppContainer, so values written in one test remain for
     * the next unless they are overwritten.
     */
    private val prefs = AppContainer.preferences.prefs

    init {
        // JUnit builds a new instance for each test, so this runs before every one. commit writes
        // synchronously, so the pairing data is stored before any alert is shown. Clearing the
        // payment cache stops banners from an earlier test being merged with new ones.
        prefs.edit().putString("base_url", "http://127.0.0.1:9").putString("device_id", "d").putString("device_secret", "s")
            .putBoolean("paired", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        PaymentNotifications.cache.clear()
    }

    /**
     * The amount 1250 shows in the texts as ৳1,250.
     */
    private val payload = buildJsonObject { put("customer", "Rahim"); put("amount", 1250) }

    /**
     * The id defaults to the kind, so each call in the first test posts under its own id.
     */
    private fun show(kind: String, type: String, id: String = kind, revision: Int = 1, url: String = "",
            data: JsonObject = payload, createdAt: String = "") =
        AppBootstrap.showNotification(app, Alert(id, type, kind, revision, createdAt, url, data))

    /**
     * Notifications are posted under the hash code of the alert id; null means nothing is showing
     * for that id.
     */
    private fun posted(id: String) = shadowOf(manager).getNotification(id.hashCode())

    /** Channel, title, body, category, auto-cancel and what a tap opens. */
    private fun describe(n: Notification): List<Any?> {
        // This is the intent that a tap on the notification sends. The last element of the list is
        // its target activity class or, for an intent without a component, its data string.
        val intent = shadowOf(n.contentIntent).savedIntent
        return listOf(n.channelId, n.extras.getString(Notification.EXTRA_TITLE), n.extras.getString(Notification.EXTRA_TEXT),
            n.category, n.flags and Notification.FLAG_AUTO_CANCEL != 0, intent.action, intent.component?.className ?: intent.dataString)
    }

    @Test
    fun eachKindPostsItsNotification() {
        val main = MainActivity::class.java.name
        val payments = OpenTarget.PAYMENTS.action
        val review = OpenTarget.REVIEW.action
        // The http address is not opened: the assertion below expects the main activity. The https
        // address in the next call is opened with ACTION_VIEW.
        show("dispute.customer_replied", "report", url = "http://shop.example/r/1")
        show("dispute.opened", "report", url = "https://shop.example/r/1")
        show("payment.needs_review", "needs_ok")
        show("payment.late", "needs_ok")
        // The title shows refund_due, not amount.
        show("payment.refund_due", "send_back", data = buildJsonObject { put("customer", "Rahim"); put("amount", 1250); put("refund_due", 250) })
        // received is a decimal string and shows as ৳1,250.5; the reference is named in the text.
        show("payment.received", "received", data = buildJsonObject { put("customer", "Rahim"); put("received", "1250.5"); put("reference", "A-7") })
        show("payment.duplicate", "send_back")
        assertEquals(listOf("alerts_report", "Customer replied", "A customer replied to a payment report. Tap to read it.", "reminder", true, payments, main),
            describe(posted("dispute.customer_replied")))
        assertEquals(listOf("alerts_report", "Payment reported", "Report from Rahim about a payment of ৳1,250.", "reminder", true, Intent.ACTION_VIEW, "https://shop.example/r/1"),
            describe(posted("dispute.opened")))
        assertEquals(listOf("alerts_needs_ok", "Payment needs review", "৳1,250 from Rahim needs your OK.", "reminder", true, review, main),
            describe(posted("payment.needs_review")))
        assertEquals(listOf("alerts_needs_ok", "Late payment", "৳1,250 from Rahim arrived late. Please check it.", "reminder", true, review, main),
            describe(posted("payment.late")))
        assertEquals(listOf("alerts_send_back", "Send back ৳250", "A refund is due to Rahim.", "reminder", true, payments, main),
            describe(posted("payment.refund_due")))
        assertEquals(listOf("payments_banner", "Received ৳1,250.5", "Payment from Rahim for order A-7.", "status", true, payments, main),
            describe(posted("payment.received")))
        assertEquals(listOf("alerts_send_back", "Duplicate payment", "A payment of ৳1,250 looks like a duplicate. You may need to send it back.", "reminder", true, payments, main),
            describe(posted("payment.duplicate")))
        // Without a customer or a reference the texts fall back.
        show("payment.received", "received", id = "plain", data = buildJsonObject { put("amount", 90) })
        assertEquals(listOf("Received ৳90", "Payment from a customer."), describe(posted("plain")).subList(1, 3))
    }

    @Test
    fun postsNothingWhenACheckFailsAndKeepsTheLatestAlertTime() {
        // The first sighting of id a at revision 1 posts one notification and records its
        // createdAt.
        show("payment.late", "needs_ok", id = "a", createdAt = "2026-01-02T00:00:00Z")
        assertEquals(1, shadowOf(manager).size())
        // The notifications are cleared so that the final count shows only what later calls post.
        manager.cancelAll()
        // Seen before: the same revision is not shown again, and an older time leaves last_alert_at alone.
        show("payment.late", "needs_ok", id = "a", createdAt = "2026-01-01T00:00:00Z")
        // This is still the epoch milliseconds of the first, newer createdAt.
        assertEquals(1767312000000L, prefs.getLong("last_alert_at", 0))
        // From here, b at revision 2 counts as dismissed and report notifications are off.
        prefs.edit().putString("dismissed_alerts", "b:2").putBoolean("notify_reports", false).commit()
        // Each of these calls is refused. b repeats its dismissed revision, c is a report while
        // reports are off, d has a kind that nothing is posted for, and e has an unknown type. f
        // arrives without notification permission and g while unpaired.
        show("payment.late", "needs_ok", id = "b", revision = 2)
        show("dispute.opened", "report", id = "c")
        show("payment.other", "received", id = "d")
        show("payment.late", "other", id = "e")
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        show("payment.late", "needs_ok", id = "f")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        prefs.edit().putBoolean("paired", false).commit()
        show("payment.late", "needs_ok", id = "g")
        assertEquals(0, shadowOf(manager).size())
        prefs.edit().putBoolean("paired", true).commit()
        // A newer revision of a dismissed alert is shown.
        show("payment.late", "needs_ok", id = "b", revision = 3)
        assertEquals(1, shadowOf(manager).size())
    }

    @Test
    fun aPaymentOfTheSameAmountWithin15MinutesReusesTheIdAndShopsArePrefixed() {
        val received = { id: String, amount: Double ->
            show("payment.received", "received", id = id, data = buildJsonObject { put("amount", amount); put("shop", "Mirpur") })
        }
        received("a", 125.5)
        // 125.5 and 125.504 share the cache key 12550, so b replaces the banner posted for a
        // instead of posting under its own id.
        received("b", 125.504)
        // The second banner took the place of the first.
        assertEquals(1, shadowOf(manager).size())
        assertNull(posted("b"))
        // Once the banner is 15 minutes old, the same amount gets a banner of its own.
        PaymentNotifications.cache.computeIfPresent(12550L) { _, pair -> ValuePair(pair.first, pair.second as Long - 900_000L) }
        // With two shops in the stored overview, the text is prefixed with the shop named in the
        // alert.
        prefs.edit().putString("overview_cache", """{"shops":[{"slug":"d"},{"slug":"m"}]}""").commit()
        received("c", 125.5)
        assertEquals("Mirpur: Payment from a customer.", describe(posted("c"))[2])
    }

    @Test
    fun dismissingKeepsTheHighestRevisionsOfTheLast200AndCancels() {
        show("payment.late", "needs_ok", id = "a")
        show("payment.late", "needs_ok", id = "b")
        // The entries x0 to x198, plus a at revision 5, fill the list to 200 before the dismissal.
        prefs.edit().putString("dismissed_alerts", (0 until 199).joinToString(",") { "x$it:1" } + ",a:5").commit()
        AppBootstrap.dismissAlerts(app, listOf(DismissedAlert("a", 3), DismissedAlert("b", 2)))
        val stored = prefs.getString("dismissed_alerts", "")!!.split(",")
        // Trace: a keeps revision 5 because it is higher than 3, and it stays in place. b:2 is
        // appended, and that 201st entry pushes out the oldest, x0. This leaves 200 entries, from
        // x1:1 to b:2.
        assertEquals(listOf(200, "x1:1", "a:5", "b:2"), listOf(stored.size, stored[0], stored[198], stored[199]))
        // Dismissing also cancels both posted notifications.
        assertEquals(0, shadowOf(manager).size())
    }

    @Test
    fun channelStateAndSettingsPagesWithTheirFallbacks() {
        // On Android, recreating an existing channel cannot lower its importance, so the channel
        // is deleted first; IMPORTANCE_NONE makes it read as turned off.
        manager.deleteNotificationChannel("alerts_report")
        manager.createNotificationChannel(NotificationChannel("alerts_report", "r", NotificationManager.IMPORTANCE_NONE))
        val status = NotificationHelper.getChannelState(app)
        // Only the reports channel reads as off in the system, while app notifications as a whole
        // stay on.
        assertEquals(listOf(setOf(NotificationChannelType.Reports), true), listOf(status.systemOff, status.masterOn))
        prefs.edit().putBoolean("notify_needs_ok", false).commit()
        // With notify_needs_ok false, only the other three types stay enabled.
        assertEquals(setOf(NotificationChannelType.Payments, NotificationChannelType.Reports, NotificationChannelType.SendBack),
            NotificationHelper.loadEnabledChannels(AppContainer.preferences))

        // The settings screen opens the pages from its activity.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Takes the next started activity, if any, as its action plus either the channel id extra
        // or its data string.
        val started = { shadowOf(app).nextStartedActivity?.let { listOf(it.action, it.getStringExtra("android.provider.extra.CHANNEL_ID") ?: it.dataString) } }
        // Payments alone are still on in the system, so no page opens and the call returns false.
        assertFalse(NotificationHelper.openSettingsIfNeeded(activity, setOf(NotificationChannelType.Payments)))
        assertNull(started())
        // Reports are off in the system, so the page of that channel opens.
        assertTrue(NotificationHelper.openSettingsIfNeeded(activity, setOf(NotificationChannelType.Payments, NotificationChannelType.Reports)))
        assertEquals(listOf("android.settings.CHANNEL_NOTIFICATION_SETTINGS", "alerts_report"), started())
        shadowOf(manager).setNotificationsEnabled(false)
        // With all app notifications off, the app-wide page opens instead, carrying neither a
        // channel extra nor data.
        assertTrue(NotificationHelper.openSettingsIfNeeded(activity, setOf(NotificationChannelType.Payments)))
        assertEquals(listOf("android.settings.APP_NOTIFICATION_SETTINGS", null), started())

        // Where the system has neither notification page, the app's details page opens.
        shadowOf(app).checkActivities(true)
        // From here an activity starts only if something resolves it. Only the details page is
        // registered, so both notification pages fall through to it.
        val details = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + app.packageName))
        shadowOf(app.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Details" }
        })
        NotificationHelper.openChannelSettings(activity, DeviceStatus(emptySet(), true), NotificationChannelType.Reports)
        assertEquals(listOf("android.settings.APPLICATION_DETAILS_SETTINGS", "package:" + app.packageName), started())
        // Exactly one page was started.
        assertNull(started())
    }

    @Test
    fun handshakeOfASession() {
        // A dynamic proxy implements SSLSession. It answers the cipher suite and protocol, throws
        // on peer certificates and returns null for every other method.
        fun session(cipher: String, protocol: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SSLSession::class.java)) { _, method, _ ->
            when (method.name) {
                "getCipherSuite" -> cipher
                "getProtocol" -> protocol
                "getPeerCertificates" -> throw SSLPeerUnverifiedException("unverified")
                else -> null
            }
        } as SSLSession
        val handshake = AppBootstrap.createHandshake(session("TLS_AES_128_GCM_SHA256", "TLSv1.3"))
        // An unverified peer yields an empty certificate list rather than a failure, and the
        // handshake has no local certificates.
        assertEquals(listOf(TlsVersion.TLS_1_3, "TLS_AES_128_GCM_SHA256", emptyList<Any>(), emptyList<Any>()),
            listOf(handshake.tlsVersion, handshake.cipherSuite.javaName, handshake.peerCertificates, handshake.localCertificates))
        // An unknown cipher suite, or a protocol of NONE, makes createHandshake fail with an
        // IOException.
        for ((cipher, protocol) in listOf("SSL_NULL_WITH_NULL_NULL" to "TLSv1.3", "TLS_AES_128_GCM_SHA256" to "NONE")) {
            assertTrue(runCatching { AppBootstrap.createHandshake(session(cipher, protocol)) }.exceptionOrNull() is IOException)
        }
    }

    @Test
    fun buildDatabaseEnablesTheJobServiceAndHasNoLegacyNetworkTracker() {
        // The executor runs each task at once on the calling thread.
        val graph = AppBootstrap.buildDatabase(app, DatabaseConfig({ it.run() }, null))
        // From API 28 the trackers' network slot stays empty.
        assertEquals(listOf(app, null), listOf(graph.trackers.first, graph.trackers.fourth))
        // Building the graph also leaves the job service component of WorkManager enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, SystemJobService::class.java)))
    }

    @Test
    fun anAlertFromTheServerBecomesANotificationAndItsDismissalCancelsIt() {
        val server = TestShop.paired()
        val state = AppContainer.smsSyncer.syncState
        // open suspends while the stream is connected, so it runs on another thread while the test
        // thread watches its effects.
        val ended = CompletableFuture.supplyAsync { runBlocking { SyncConnection(app, AppContainer.shopSource, state).open() } }
        try {
            TestShop.waitUntil("the stream") { state.status.value == SyncStatus.Online }
            // The event carries the shared payload under alert id p1.
            server.postEvent("payment.needs_review", payload, id = "p1")
            TestShop.waitUntil("the notification") { posted("p1") != null }
            assertEquals(listOf("alerts_needs_ok", "Payment needs review"), describe(posted("p1")).take(2))
            // Dismissing p1 at revision 1 from the server must cancel the posted notification.
            server.dismiss(mapOf("p1" to 1))
            TestShop.waitUntil("the dismissal") { posted("p1") == null }
        } finally {
            // Stopping the server ends the stream, which lets open return.
            server.stop()
        }
        // get rethrows any failure from open, and fails the test if the stream has not ended
        // within 5 seconds.
        ended.get(5, TimeUnit.SECONDS)
    }
}
