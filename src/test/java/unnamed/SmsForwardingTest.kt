/*
 * Covers the SMS path to the server: a received-SMS broadcast carrying a PDU built here is queued
 * in the sms table and sent while ForwardingService runs; a sync while a SyncConnection stream is
 * open keeps its status Online; and an inbox scan over FakeInbox queues only wallet SMS, which
 * stay pending after a failed sync and are sent by the next one. statuses reads each queued body's
 * status, so the tests check the queue itself. FakeInbox is registered under the "sms" authority,
 * so the syncer's inbox scan reads its fixed rows.
 */
package unnamed

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import com.dravovio.app.service.ForwardingService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SmsForwardingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Bodies are the keys, so two rows with the same body collapse into one entry.
     */
    private fun statuses(): Map<String, String> = AppContainer.smsDatabase.readableDatabase
        .rawQuery("SELECT body, status FROM sms", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toMap() }

    /** A GSM SMS-DELIVER PDU from a numeric sender with a UCS-2 body. */
    private fun pdu(sender: String, body: String): ByteArray {
        // The digits are swapped in pairs, with an F added to an odd count: "16216" becomes
        // "16216F", then "16","21","6F", then "6112F6".
        val digits = (if (sender.length % 2 == 1) sender + "F" else sender).chunked(2).joinToString("") { it.reversed() }
        // UCS-2 takes two bytes per character, and the one-byte length below counts bytes, so a
        // body can hold at most 127 characters.
        val text = body.toByteArray(Charsets.UTF_16BE)
        // The sender length counts digits, not bytes: 05 for "16216".
        val hex = "0004" + "%02X".format(sender.length) + "81" + digits + "0008" + "62102121430000" + "%02X".format(text.size)
        // The header's hex pairs become bytes, and the raw body bytes follow them.
        return hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray() + text
    }

    @Test
    fun incomingSmsIsQueuedForwardedAndMarkedSent() {
        val server = TestShop.paired()
        // The PDU's date is fixed: keep it past the default 30 days, or a later sync clears it once sent.
        AppContainer.preferences.prefs.edit().putInt("keep_days", 36500).commit()
        // The service is created before the broadcast and destroyed in finally.
        val service = Robolectric.buildService(ForwardingService::class.java).create()
        try {
            val body = RECEIVED_BODY
            // The PDU travels in the "pdus" extra with the "3gpp" format, the way a received-SMS
            // intent carries it.
            app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", arrayOf<Any>(pdu("16216", body))).putExtra("format", "3gpp"))
            // Runs the pending main-looper work, so the broadcast is delivered before the wait
            // starts.
            shadowOf(Looper.getMainLooper()).idle()
            TestShop.waitUntil("the SMS to be sent") { statuses()[body] == "sent" }
            // The server keeps each body as a JSON string, so the quotes are trimmed before
            // comparing.
            assertEquals(listOf(body), server.sms.map { it["body"].toString().trim('"') })
            // The inbox holds it too, with the same service-centre time: a scan adds only the other wallet SMS.
            Robolectric.setupContentProvider(FakeInbox::class.java, "sms")
            // Of the three inbox rows, the scan adds one: the other bKash SMS. The 16216 row
            // matches the SMS already queued, and the third row is from no wallet.
            assertEquals(1, AppContainer.smsSyncer.scanInbox())
        } finally {
            service.destroy()
            server.stop()
        }
    }

    @Test
    fun aSyncWhileTheStreamIsUpKeepsItOnline() {
        val server = TestShop.paired()
        val state = AppContainer.smsSyncer.syncState
        // open runs on another thread until the stream ends; once the server stops, ended.get
        // waits up to five seconds for it and fails on a timeout.
        val ended = CompletableFuture.supplyAsync { runBlocking { SyncConnection(app, AppContainer.shopSource, state).open() } }
        try {
            TestShop.waitUntil("the stream") { state.status.value == SyncStatus.Online }
            AppContainer.smsSyncer.enqueue("bKash", "You have received Tk 10.00 from 01711111111. TrxID S1", System.currentTimeMillis())
            assertEquals(true, runBlocking { AppContainer.smsSyncer.sync() })
            assertEquals(SyncStatus.Online, state.status.value)
        } finally {
            server.stop()
        }
        ended.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun inboxScanQueuesWalletSmsAndAFailedSendStaysQueued() {
        Robolectric.setupContentProvider(FakeInbox::class.java, "sms")
        val syncer = AppContainer.smsSyncer
        assertEquals(2, syncer.scanInbox())
        // A second scan over the same inbox adds nothing.
        assertEquals(0, syncer.scanInbox())

        val server = TestShop.paired()
        // The server is paired and then stopped, so the credentials are in place but the sync
        // cannot reach it.
        server.stop()
        assertFalse(runBlocking { syncer.sync() })
        assertEquals(SyncStatus.Failed, syncer.syncState.status.value)
        // The failed sync leaves both rows pending rather than dropping them.
        assertEquals(listOf("pending", "pending"), statuses().values.toList())

        val second = TestShop.paired()
        try {
            assertEquals(true, runBlocking { syncer.sync() })
            assertEquals(listOf("sent", "sent"), statuses().values.toList())
            assertEquals(2, second.sms.size)
        } finally {
            second.stop()
        }
    }
}

/** What the broadcast test receives; the PDU's service-centre time is 2026-01-12 12:34:00 UTC. */
private const val RECEIVED_BODY = "You have received Tk 1,500.00 from 01711111111. TxnId: 7ABC123"

/** The phone's SMS inbox: two wallet SMS (one the broadcast brought, sent and received at its own times) and one other. */
class FakeInbox : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf("address", "body", "date_sent", "date")).apply {
            addRow(arrayOf<Any>("bKash", "You have received Tk 500.00 from 01822222222. TrxID 9XYZ", 0L, 1_700_000_000_000L))
            // date is 5,000 ms after date_sent.
            addRow(arrayOf<Any>("16216", RECEIVED_BODY, 1_768_221_240_000L, 1_768_221_245_000L))
            addRow(arrayOf<Any>("Mum", "Dinner at 8", 0L, 1_700_000_100_000L))
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
