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

@RunWith(RobolectricTestRunner::class)
class SmsForwardingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun statuses(): Map<String, String> = AppContainer.smsDatabase.readableDatabase
        .rawQuery("SELECT body, status FROM sms", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toMap() }

    /** A GSM SMS-DELIVER PDU from a numeric sender with a UCS-2 body. */
    private fun pdu(sender: String, body: String): ByteArray {
        val digits = (if (sender.length % 2 == 1) sender + "F" else sender).chunked(2).joinToString("") { it.reversed() }
        val text = body.toByteArray(Charsets.UTF_16BE)
        val hex = "0004" + "%02X".format(sender.length) + "81" + digits + "0008" + "62102121430000" + "%02X".format(text.size)
        return hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray() + text
    }

    @Test
    fun incomingSmsIsQueuedForwardedAndMarkedSent() {
        val server = TestShop.paired()
        // The PDU's date is fixed: keep it past the default 30 days, or a later sync clears it once sent.
        AppContainer.preferences.prefs.edit().putInt("keep_days", 36500).commit()
        val service = Robolectric.buildService(ForwardingService::class.java).create()
        try {
            val body = "You have received Tk 1,500.00 from 01711111111. TxnId: 7ABC123"
            app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", arrayOf<Any>(pdu("16216", body))).putExtra("format", "3gpp"))
            shadowOf(Looper.getMainLooper()).idle()
            TestShop.waitUntil("the SMS to be sent") { statuses()[body] == "sent" }
            assertEquals(listOf(body), server.sms.map { it["body"].toString().trim('"') })
        } finally {
            service.destroy()
            server.stop()
        }
    }

    @Test
    fun inboxScanQueuesWalletSmsAndAFailedSendStaysQueued() {
        Robolectric.setupContentProvider(FakeInbox::class.java, "sms")
        val syncer = AppContainer.smsSyncer
        assertEquals(1, syncer.scanInbox())
        assertEquals(0, syncer.scanInbox())

        val server = TestShop.paired()
        server.stop()
        assertFalse(runBlocking { syncer.sync() })
        assertEquals(SyncStatus.Failed, syncer.syncState.status.value)
        assertEquals(listOf("pending"), statuses().values.toList())

        val second = TestShop.paired()
        try {
            assertEquals(true, runBlocking { syncer.sync() })
            assertEquals(listOf("sent"), statuses().values.toList())
            assertEquals(1, second.sms.size)
        } finally {
            second.stop()
        }
    }
}

/** The phone's SMS inbox: one wallet SMS and one other. */
class FakeInbox : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf("address", "body", "date")).apply {
            addRow(arrayOf<Any>("bKash", "You have received Tk 500.00 from 01822222222. TrxID 9XYZ", 1_700_000_000_000L))
            addRow(arrayOf<Any>("Mum", "Dinner at 8", 1_700_000_100_000L))
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
