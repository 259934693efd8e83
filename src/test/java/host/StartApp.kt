package host

import android.app.Application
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
import shopserver.ShopServer
import unnamed.PairingScanner
import java.io.File
import kotlin.system.exitProcess

/** The start command: the app as Android starts it, against the shop server stand-in, driven from standard input. */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        exitProcess(if (JUnitCore.runClasses(AppSession::class.java).wasSuccessful()) 0 else 1)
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
        // The first state is read off the main thread: give it time to arrive.
        repeat(4) { AppDriver.settle() }
        println("Commands: tap TEXT, type TEXT, back, sms SENDER BODY, quit")
        var step = 0
        var line: String? = ""
        while (line != null && line != "quit") {
            // Services the app started run as Android would run them.
            while (true) {
                val intent = shadowOf(app).nextStartedService ?: break
                Robolectric.buildService(Class.forName(intent.component!!.className) as Class<android.app.Service>, intent).create().startCommand(0, 1)
            }
            AppDriver.settle()
            val png = File("target/start/${"%02d".format(step++)}.png")
            AppDriver.png(png)
            println("--- screen ($png): ${AppDriver.texts().joinToString(" | ")}")
            line = readLine()?.trim()
            val (command, rest) = (line.orEmpty() + " ").split(' ', limit = 2).let { it[0] to it[1].trim() }
            when (command) {
                "tap" -> if (!AppDriver.tap(rest)) println("nothing to tap: $rest")
                "type" -> if (!AppDriver.type(rest)) println("no text field")
                "back" -> activity.get().onBackPressedDispatcher.onBackPressed()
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
        val address = sender.toByteArray(Charsets.US_ASCII)
        val septets = address.size * 7 / 4 + if (address.size * 7 % 4 != 0) 1 else 0
        val packed = ByteArray((address.size * 7 + 7) / 8)
        address.forEachIndexed { i, b -> for (bit in 0 until 7) if (b.toInt() shr bit and 1 == 1) (i * 7 + bit).let { packed[it / 8] = (packed[it / 8].toInt() or (1 shl it % 8)).toByte() } }
        val text = body.toByteArray(Charsets.UTF_16BE)
        val pdu = byteArrayOf(0, 4, septets.toByte(), 0xD0.toByte()) + packed + byteArrayOf(0, 8, 0x62, 0x10, 0x21, 0x21, 0x43, 0, 0, text.size.toByte()) + text
        return Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", arrayOf<Any>(pdu)).putExtra("format", "3gpp")
    }
}
