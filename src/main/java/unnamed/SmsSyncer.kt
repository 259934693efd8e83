package unnamed

import android.content.ContentValues
import android.content.Intent
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.Telephony
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.IOException

/** What the forwarding is doing, shown by the top bar; the sync connection counts its attempts here. */
class SyncState {
    val status = MutableStateFlow(SyncStatus.Idle)

    fun onAttempt() {
        status.value = SyncStatus.Connecting
    }
}

/** Which wallet an SMS sender is. */
object ProviderDirectory {
    @JvmStatic fun providerFor(sender: String): String? = when (sender.trim().lowercase()) {
        "bkash" -> "bkash"
        "nagad" -> "nagad"
        "rocket", "16216" -> "rocket"
        "upay" -> "upay"
        else -> null
    }
}

/** Puts wallet SMS (new ones and an inbox scan) into queue.db and forwards the queue to the server. */
class SmsSyncer {
    lateinit var context: Context
    lateinit var preferences: Preferences
    lateinit var database: SmsDatabaseHelper
    lateinit var shopSource: ShopSource
    lateinit var syncState: SyncState
    private val sending = Mutex()

    /** Queues the SMS of an SMS_RECEIVED broadcast; a long SMS arrives in parts from one sender. */
    fun receive(intent: Intent) {
        Telephony.Sms.Intents.getMessagesFromIntent(intent).orEmpty().groupBy { it.originatingAddress.orEmpty() }.forEach { (sender, parts) ->
            enqueue(sender, parts.joinToString("") { it.messageBody.orEmpty() }, parts.first().timestampMillis)
        }
    }

    /** Queues every wallet SMS of the inbox not queued yet; answers how many were new. */
    fun scanInbox(): Int {
        var added = 0
        // A received SMS keeps the service centre's time, which the inbox holds as date_sent (0 when it has none).
        context.contentResolver.query(Uri.parse("content://sms/inbox"), arrayOf("address", "body", "date_sent", "date"), null, null, null)?.use {
            while (it.moveToNext()) if (enqueue(it.getString(0).orEmpty(), it.getString(1).orEmpty(), it.getLong(2).takeIf { sent -> sent > 0 } ?: it.getLong(3))) added++
        }
        return added
    }

    /** Only wallets the user forwards are kept; true when the SMS was new. */
    fun enqueue(sender: String, body: String, timestamp: Long): Boolean {
        val provider = ProviderDirectory.providerFor(sender) ?: return false
        if (provider in preferences.prefs.getStringSet("disabled_wallets", emptySet()).orEmpty()) return false
        val row = ContentValues().apply {
            put("sender", sender)
            put("body", body)
            put("timestamp", timestamp)
            put("provider", provider)
            put("direction", if (RECEIVED.containsMatchIn(body)) "in" else "out")
            put("amount", AMOUNT.find(body)?.groupValues?.get(1))
        }
        val added = database.writableDatabase.insertWithOnConflict("sms", null, row, SQLiteDatabase.CONFLICT_IGNORE) != -1L
        if (added) SmsSignals.bump()
        return added
    }

    /** Sends the pending SMS and marks what the server kept as sent; on failure they stay queued. */
    suspend fun sync(): Boolean = sending.withLock {
        withContext(Dispatchers.IO) {
            removeOlderThan(preferences.prefs.getInt("keep_days", 30))
            val pending = JsonArray(database.readableDatabase.query("sms", arrayOf("id", "sender", "body", "timestamp"), "status = ?", arrayOf("pending"), null, null, "id").use {
                generateSequence { if (it.moveToNext()) buildJsonObject { put("id", it.getLong(0)); put("sender", it.getString(1)); put("body", it.getString(2)); put("timestamp", it.getLong(3)) } else null }.toList()
            })
            if (pending.isEmpty()) return@withContext true
            // The connection's status (Online while the stream is up) comes back once the SMS are sent.
            val connection = syncState.status.value.takeIf { it != SyncStatus.Failed } ?: SyncStatus.Idle
            syncState.status.value = SyncStatus.Syncing
            try {
                val db = database.writableDatabase
                for (id in shopSource.forwardSms(pending)) {
                    db.update("sms", ContentValues().apply { put("status", "sent") }, "id = ?", arrayOf(id.toString()))
                }
                SmsSignals.bump()
                syncState.status.compareAndSet(SyncStatus.Syncing, connection)
                true
            } catch (e: IOException) {
                syncState.status.value = SyncStatus.Failed
                false
            } catch (e: ApiException) {
                syncState.status.value = SyncStatus.Failed
                false
            }
        }
    }

    /** The history keeps sent SMS for keep_days; pending ones stay until the server has them. */
    fun removeOlderThan(days: Int): Int {
        val cutoff = System.currentTimeMillis() - days * 86_400_000L
        return database.writableDatabase.delete("sms", "status = ? AND timestamp < ?", arrayOf("sent", cutoff.toString()))
    }

    /** Empties the SMS history (and the queue with it). */
    fun clearHistory() {
        database.writableDatabase.delete("sms", null, null)
    }

    private companion object {
        val RECEIVED = Regex("(?i)received|cash in")
        val AMOUNT = Regex("(?i)(?:tk\\.?|bdt|৳)\\s*([0-9][0-9,]*(?:\\.[0-9]+)?)")
    }
}
