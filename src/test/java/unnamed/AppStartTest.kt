/*
 * Starts the application under Robolectric and checks what onCreate leaves behind. It checks the
 * notification channels it registers and their importance levels, the first values the container's
 * repository and navigation flows expose, and how the refresh counter reacts to preference writes.
 * A channel with the id payments is created before onCreate; the expected map lacks that id, which
 * shows onCreate deletes it.
 */
package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun onCreateFillsTheContainerAndCreatesTheChannels() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // The old channel of an earlier version goes on the next start.
        manager.createNotificationChannel(NotificationChannel("payments", "Payments", NotificationManager.IMPORTANCE_HIGH))
        app.onCreate()

        // Keyed by channel id, so comparing with the exact map fails on any extra channel, any
        // missing one, or one with a different importance.
        val importance = manager.notificationChannels.associate { it.id to it.importance }
        assertEquals(
            mapOf(
                "forwarding" to NotificationManager.IMPORTANCE_LOW, "payments_banner" to NotificationManager.IMPORTANCE_HIGH,
                "alerts_needs_ok" to NotificationManager.IMPORTANCE_HIGH, "alerts_report" to NotificationManager.IMPORTANCE_HIGH,
                "alerts_send_back" to NotificationManager.IMPORTANCE_DEFAULT, "app_update" to NotificationManager.IMPORTANCE_DEFAULT,
                "alerts" to NotificationManager.IMPORTANCE_HIGH,
            ),
            importance,
        )
        // What the first frame reads is there, and a settings change asks the screens to reload.
        assertNull(AppContainer.repository.activeKey.value)
        assertEquals(SyncStatus.Idle, AppContainer.repository.syncStatus.value)
        assertNull(AppContainer.navigationRequests.value)
        // The counter is read right after each commit without idling the looper, so these
        // assertions rely on the counter moving during the commit itself.
        val ticks = AppContainer.refreshTicks.value
        AppContainer.preferences.prefs.edit().putString("appearance", "Dark").commit()
        val changed = AppContainer.refreshTicks.value
        assertTrue(changed > ticks)
        // A write to overview_at must leave the counter where it was, so not every preference key
        // asks the screens to reload.
        AppContainer.preferences.prefs.edit().putLong("overview_at", 1L).commit()
        assertEquals(changed, AppContainer.refreshTicks.value)
    }
}
