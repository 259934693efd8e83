package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dravovio.app.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import shopserver.ShopServer

/** Starts the shop server stand-in on 127.0.0.1 and pairs the app with it, as the pairing screen does. */
object TestShop {
    fun paired(): ShopServer = ShopServer().start().also {
        runBlocking { AppContainer.api().verifyCredentials(it.baseUrl, it.pairingToken) }
    }

    /** MainActivity from the launcher intent, as Android starts the app. */
    fun launch(): ActivityController<MainActivity> = ApplicationProvider.getApplicationContext<Application>().let { app ->
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    }

    /** Waits (real time) for work on the app's background threads. */
    fun waitUntil(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
