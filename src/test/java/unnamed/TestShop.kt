package unnamed

import kotlinx.coroutines.runBlocking
import shopserver.ShopServer

/** Starts the shop server stand-in on 127.0.0.1 and pairs the app with it, as the pairing screen does. */
object TestShop {
    fun paired(): ShopServer = ShopServer().start().also {
        runBlocking { AppContainer.api().verifyCredentials(it.baseUrl, it.pairingToken) }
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
