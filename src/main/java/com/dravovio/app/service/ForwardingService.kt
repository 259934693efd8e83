package com.dravovio.app.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.provider.Telephony
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dravovio.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.NetworkRetryLoop
import unnamed.SyncConnection

/** The foreground service that forwards wallet SMS as they arrive and keeps the sync connection up. */
class ForwardingService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val syncer = AppContainer.smsSyncer
            syncer.receive(intent)
            scope.launch { syncer.sync() }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val notification = NotificationCompat.Builder(this, "forwarding")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.notif_channel))
            .setOngoing(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)
        ContextCompat.registerReceiver(this, smsReceiver, IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION), ContextCompat.RECEIVER_EXPORTED)
        val syncer = AppContainer.smsSyncer
        scope.launch { syncer.sync() }
        scope.launch { NetworkRetryLoop(SyncConnection(applicationContext, AppContainer.shopSource, syncer.syncState))(this) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        unregisterReceiver(smsReceiver)
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val NOTIFICATION_ID = 1001
    }
}
