package host

import android.app.Application
import android.app.Service
import android.content.Intent
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import com.dravovio.app.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ServiceController
import shopserver.ShopServer
import unnamed.PairingScanner
import java.io.File
import kotlin.system.exitProcess

/** The start command: the app as Android starts it, against the shop server stand-in, driven from standard input. */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppSession {
    @Test
    fun run() {
        val server = ShopServer().start()
        // The shop's pairing QR code, held in front of the scanner.
        PairingScanner.shown = server.pairingPayload
        println("Shop server stand-in at ${server.baseUrl}; pairing code: ${server.pairingPayload}")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        println("Commands: tap TEXT, type TEXT, back, sms SENDER BODY, quit")
        var step = 0
        val services = HashMap<String, ServiceController<out Service>>()
        var starts = 0
        var line: String? = ""
        while (line != null && line != "quit") {
            // Work off the main thread (network, database) posts back: wait until the screen stops changing.
            var shown: List<String>? = null
            var same = 0
            for (round in 0 until 60) {
                // Services the app started run as Android would run them: created once, then each start is a command.
                while (true) {
                    val intent = shadowOf(app).nextStartedService ?: break
                    services.getOrPut(intent.component!!.className) {
                        Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create()
                    }.withIntent(intent).startCommand(0, ++starts)
                }
                AppDriver.settle()
                val now = AppDriver.texts()
                same = if (now == shown) same + 1 else 0
                if (same == 3) break
                shown = now
            }
            val png = File("target/start/${"%02d".format(step++)}.png")
            AppDriver.png(png)
            println("--- screen ($png): ${AppDriver.texts().joinToString(" | ")}")
            line = readLine()?.trim()
            val (command, rest) = (line.orEmpty() + " ").split(' ', limit = 2).let { it[0] to it[1].trim() }
            when (command) {
                "tap" -> if (!AppDriver.tap(rest)) println("nothing to tap: $rest")
                "type" -> if (!AppDriver.type(rest)) println("no text field")
                "back" -> AppDriver.back(activity.get())
                "sms" -> rest.split(' ', limit = 2).let { app.sendBroadcast(smsIntent(it[0], it.getOrElse(1) { "" })) }
                "quit", "" -> {}
                else -> println("unknown command: $command")
            }
        }
        activity.pause().stop().destroy()
        server.stop()
    }

    /** An SMS_RECEIVED broadcast as the phone gives it: a GSM SMS-DELIVER PDU with a UCS-2 body. */
    private fun smsIntent(sender: String, body: String): Intent {
        val numeric = sender.all { it.isDigit() }
        // A number as swapped decimal digits (type 0x81); a name as packed 7-bit characters (type 0xD0).
        val address = if (numeric) {
            (if (sender.length % 2 == 1) sender + "F" else sender).chunked(2).map { it.reversed().toInt(16).toByte() }.toByteArray()
        } else {
            ByteArray((sender.length * 7 + 7) / 8).also { packed ->
                sender.forEachIndexed { i, c -> for (bit in 0 until 7) if (c.code shr bit and 1 == 1) (i * 7 + bit).let { packed[it / 8] = (packed[it / 8].toInt() or (1 shl it % 8)).toByte() } }
            }
        }
        val length = if (numeric) sender.length else (sender.length * 7 + 3) / 4
        val text = body.toByteArray(Charsets.UTF_16BE)
        // The service centre's time stamp: now (UTC), two decimal digits a byte, swapped.
        val now = java.time.format.DateTimeFormatter.ofPattern("yyMMddHHmmss").format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC))
        val stamp = now.chunked(2).map { it.reversed().toInt(16).toByte() }.toByteArray() + 0
        val pdu = byteArrayOf(0, 4, length.toByte(), if (numeric) 0x81.toByte() else 0xD0.toByte()) + address + byteArrayOf(0, 8) + stamp + text.size.toByte() + text
        return Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", arrayOf<Any>(pdu)).putExtra("format", "3gpp")
    }
}
