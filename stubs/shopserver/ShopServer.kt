// Stands in for the shop's server, which can't be had: pairing, signed device requests, forwarded SMS turned into
// payments and alerts, the sync stream, and legal pages and update information read from the files beside it.
package shopserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** An error answer: HTTP status, error code, message and optional detail, as the app's ApiException reads it. */
class ShopError(val status: Int, val code: String, message: String, val detail: JsonElement? = null) : Exception(message)

class ShopServer(private val dir: File = File("stubs/shopserver")) {
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val random = SecureRandom()
    private val json = Json { ignoreUnknownKeys = true }
    val baseUrl = "http://127.0.0.1:${http.address.port}"
    val pairingToken = token(10)
    private val shops = json.parseToJsonElement(File(dir, "shops.json").readText()).jsonArray.map { it.jsonObject }

    private class Device(val id: String, val secret: String) {
        val events = LinkedBlockingQueue<String>()
        val nonces: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    private val devices = ConcurrentHashMap<String, Device>()
    private val tickets = ConcurrentHashMap<String, String>()
    private val pairAttempts = CopyOnWriteArrayList<Long>()

    /** Everything the phones sent: forwarded SMS and error reports. */
    val sms = CopyOnWriteArrayList<JsonObject>()
    val errorReports = CopyOnWriteArrayList<JsonElement>()
    private val payments = CopyOnWriteArrayList<JsonObject>()
    private val alerts = ConcurrentHashMap<String, JsonObject>()
    private val dismissed = ConcurrentHashMap<String, Int>()
    @Volatile private var stopped = false

    /** What the scanner reads from the shop's pairing QR code. */
    val pairingPayload get() = buildJsonObject { put("url", baseUrl); put("token", pairingToken) }.toString()

    init {
        http.executor = Executors.newCachedThreadPool { Thread(it, "shop-server").apply { isDaemon = true } }
        http.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: ShopError) {
                val body = buildJsonObject { put("error", e.code); put("message", e.message); e.detail?.let { put("detail", it) } }
                e.detail?.jsonObject?.get("retry_after")?.let { exchange.responseHeaders.add("Retry-After", it.jsonPrimitive.content) }
                answer(exchange, e.status, body)
            } catch (e: Exception) {
                answer(exchange, 400, buildJsonObject { put("error", "BAD_REQUEST"); put("message", e.toString()) })
            }
        }
    }

    fun start(): ShopServer = apply { http.start() }

    fun stop() {
        stopped = true
        http.stop(0)
    }

    /** An event of the shop's other side (a dispute, a late payment, ...) that becomes an alert on every phone. */
    fun postEvent(kind: String, payload: JsonObject, id: String? = null, url: String? = null): JsonObject {
        val type = when (kind) {
            "dispute.opened", "dispute.customer_replied" -> "report"
            "payment.received" -> "received"
            "payment.refund_due", "payment.duplicate" -> "send_back"
            "payment.needs_review", "payment.late" -> "needs_ok"
            else -> throw ShopError(400, "UNKNOWN_KIND", "Unknown event kind $kind")
        }
        val alertId = id ?: "a-${alerts.size + 1}"
        // Posting an id again is a new revision of that alert.
        val revision = (alerts[alertId]?.get("revision")?.jsonPrimitive?.intOrNull ?: 0) + 1
        val alert = buildJsonObject {
            put("id", alertId); put("type", type); put("kind", kind); put("revision", revision)
            put("created_at", Instant.now().toString()); url?.let { put("url", it) }; put("payload", payload)
        }
        alerts[alertId] = alert
        broadcast(buildJsonObject { put("event", "alert"); put("alert", alert) })
        return alert
    }

    /** Alerts dismissed up to a revision on another of the shop's phones: every phone drops them. */
    fun dismiss(alerts: Map<String, Int>) {
        alerts.forEach { (id, revision) -> dismissed.merge(id, revision, ::maxOf) }
        broadcast(buildJsonObject {
            put("event", "dismiss")
            put("alerts", JsonArray(alerts.map { (id, revision) -> buildJsonObject { put("id", id); put("revision", revision) } }))
        })
    }

    private fun broadcast(event: JsonObject) = devices.values.forEach { it.events.add(event.toString()) }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes()
        when {
            path == "/api/pair" -> answer(exchange, 200, pair(body))
            path == "/api/device/stream" -> stream(exchange)
            path.startsWith("/api/device/") -> answer(exchange, 200, device(path.removePrefix("/api/device/"), signed(exchange, body)))
            path.startsWith("/api/legal/") -> {
                val file = File(dir, "legal/${path.removePrefix("/api/legal/")}.json")
                if (!file.isFile || file.parentFile.name != "legal") throw ShopError(404, "LEGAL_NOT_FOUND", "No such document")
                answer(exchange, 200, json.parseToJsonElement(file.readText()))
            }
            path == "/api/update" -> answer(exchange, 200, update(query(exchange)["version"].orEmpty()))
            path == "/shop/events" -> {
                val event = json.parseToJsonElement(body.decodeToString()).jsonObject
                answer(exchange, 200, postEvent(event.getValue("kind").jsonPrimitive.content, event["payload"]?.jsonObject ?: JsonObject(emptyMap()),
                    event["id"]?.jsonPrimitive?.contentOrNull, event["url"]?.jsonPrimitive?.contentOrNull))
            }
            else -> throw ShopError(404, "NOT_FOUND", "No such endpoint")
        }
    }

    private fun pair(body: ByteArray): JsonObject {
        val now = System.currentTimeMillis()
        pairAttempts.removeIf { now - it > 60_000 }
        // Five checks a minute: a pairing token can't be guessed by trying.
        if (pairAttempts.size >= 5) {
            throw ShopError(429, "RATE_LIMITED", "Too many attempts", buildJsonObject { put("retry_after", (60_000 - (now - pairAttempts.first())) / 1000 + 1) })
        }
        pairAttempts.add(now)
        val token = json.parseToJsonElement(body.decodeToString()).jsonObject["token"]?.jsonPrimitive?.contentOrNull
        if (token == null || !MessageDigest.isEqual(token.toByteArray(), pairingToken.toByteArray())) {
            throw ShopError(401, "PAIRING_INVALID", "This pairing code is not valid")
        }
        val id = "dev-" + token(8)
        val secret = token(32)
        devices[id] = Device(id, secret)
        return buildJsonObject { put("device_id", id); put("secret", secret) }
    }

    /** Checks the device signature as the app makes it and answers the JSON body it signed. */
    private fun signed(exchange: HttpExchange, body: ByteArray): Pair<Device, JsonObject> {
        val headers = exchange.requestHeaders
        val device = headers.getFirst("X-Device-Id")?.let { devices[it] }
            ?: throw ShopError(401, "DEVICE_AUTH_FAILED", "Unknown device")
        val timestamp = headers.getFirst("X-Timestamp")?.toLongOrNull() ?: throw ShopError(401, "DEVICE_AUTH_FAILED", "No timestamp")
        val nonce = headers.getFirst("X-Nonce").orEmpty()
        if (Math.abs(timestamp - System.currentTimeMillis() / 1000) > 300) {
            throw ShopError(401, "DEVICE_CLOCK_SKEW", "The phone's clock is off")
        }
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(device.secret.toByteArray(), "HmacSHA256")) }
        val expected = mac.doFinal("$timestamp.$nonce.".toByteArray() + body).joinToString("") { "%02x".format(it) }
        val given = headers.getFirst("X-Signature").orEmpty()
        // A nonce signs one request only, so a captured request can't be sent again.
        if (nonce.isEmpty() || !MessageDigest.isEqual(expected.toByteArray(), given.toByteArray()) || !device.nonces.add(nonce)) {
            throw ShopError(401, "DEVICE_AUTH_FAILED", "Bad signature")
        }
        return device to json.parseToJsonElement(body.decodeToString()).jsonObject
    }

    private fun device(endpoint: String, request: Pair<Device, JsonObject>): JsonElement {
        val (device, body) = request
        return when (endpoint) {
            "overview" -> overview(body["shop"]?.jsonPrimitive?.contentOrNull)
            "sms" -> buildJsonObject { put("accepted", JsonArray(body.getValue("messages").jsonArray.map { keepSms(it.jsonObject) })) }
            "payments" -> paymentPage(body)
            "stream-ticket" -> buildJsonObject { put("ticket", token(24).also { tickets[it] = device.id }) }
            "error-report" -> buildJsonObject { errorReports.add(body["detail"] ?: JsonPrimitive("")); put("kept", errorReports.size) }
            else -> throw ShopError(404, "NOT_FOUND", "No such endpoint")
        }
    }

    private fun shop(slug: String?): JsonObject =
        if (slug == null) shops.first() else shops.firstOrNull { it["slug"]?.jsonPrimitive?.content == slug } ?: throw ShopError(404, "SHOP_NOT_FOUND", "No shop $slug")

    private fun overview(slug: String?): JsonObject {
        val shop = shop(slug)
        val own = payments.filter { it["shop_id"] == shop["slug"] }
        return buildJsonObject {
            put("shop", shop.getValue("slug")); put("shops", JsonArray(shops))
            put("received", own.sumOf { it.getValue("amount_received").jsonPrimitive.content.toDouble() })
            put("payments", own.size)
            put("refund_due", own.sumOf { it["refund_due"]?.jsonPrimitive?.contentOrNull?.toDoubleOrNull() ?: 0.0 })
        }
    }

    /** Keeps one forwarded SMS; a wallet's "received" SMS becomes a payment of the default shop. Answers the phone's id. */
    private fun keepSms(message: JsonObject): JsonElement {
        sms.add(message)
        val text = message.getValue("body").jsonPrimitive.content
        val amount = AMOUNT.find(text)?.groupValues?.get(1)?.replace(",", "")?.toDoubleOrNull()
        val trx = TRX.find(text)?.groupValues?.get(1)
        val wallet = WALLETS[message.getValue("sender").jsonPrimitive.content.lowercase()]
        if (amount != null && trx != null && wallet != null && RECEIVED.containsMatchIn(text)) {
            val customer = PHONE.find(text)?.value.orEmpty()
            val shop = shops.first()
            val eventPayload = buildJsonObject { put("customer", customer); put("amount", amount); put("received", amount); put("shop", shop.getValue("name")) }
            if (payments.any { it["trx_id"]?.jsonPrimitive?.content == trx }) {
                postEvent("payment.duplicate", eventPayload)
            } else {
                val time = Instant.ofEpochMilli(message["timestamp"]?.jsonPrimitive?.longOrNull ?: System.currentTimeMillis()).toString()
                val id = "p-${payments.size + 1}"
                val reference = REFERENCE.find(text)?.groupValues?.get(1)
                payments.add(buildJsonObject {
                    put("id", id); put("shop_id", shop.getValue("slug")); put("shop_name", shop.getValue("name")); put("status", "completed")
                    put("amount", amount); put("amount_received", amount); put("wallet", wallet); put("trx_id", trx)
                    put("customer", customer); put("phone", customer); put("reference", reference.orEmpty()); put("created_at", time)
                    put("completed_at", time); put("dashboard_url", "$baseUrl/payments/$id")
                })
                postEvent("payment.received", if (reference == null) eventPayload else JsonObject(eventPayload + ("reference" to JsonPrimitive(reference))))
            }
        }
        return message.getValue("id")
    }

    /** Newest first, [limit] after the cursor (the last id of the page before); tab "all" or a status. */
    private fun paymentPage(body: JsonObject): JsonObject {
        val shop = body["shop"]?.jsonPrimitive?.contentOrNull?.let { shop(it).getValue("slug") }
        val tab = body["tab"]?.jsonPrimitive?.contentOrNull ?: "all"
        val limit = body["limit"]?.jsonPrimitive?.intOrNull ?: 30
        val all = payments.reversed().filter { (shop == null || it["shop_id"] == shop) && (tab == "all" || it["status"]?.jsonPrimitive?.content == tab) }
        val after = body["after"]?.jsonPrimitive?.contentOrNull
        val start = if (after == null) 0 else all.indexOfFirst { it["id"]?.jsonPrimitive?.content == after } + 1
        val page = all.drop(start).take(limit)
        return buildJsonObject {
            put("items", JsonArray(page))
            put("next", if (start + page.size < all.size) page.last().getValue("id") else JsonNull)
        }
    }

    /** The stream a ticket opens: alerts not yet dismissed first, then each event as one JSON line, a ping every 15 s. */
    private fun stream(exchange: HttpExchange) {
        val deviceId = query(exchange)["ticket"]?.let { tickets.remove(it) } ?: throw ShopError(401, "TICKET_INVALID", "Unknown ticket")
        val device = devices.getValue(deviceId)
        exchange.responseHeaders.add("Content-Type", "application/x-ndjson")
        exchange.sendResponseHeaders(200, 0)
        exchange.responseBody.use { out ->
            device.events.clear()
            alerts.values.filter { (dismissed[it["id"]!!.jsonPrimitive.content] ?: 0) < it["revision"]!!.jsonPrimitive.intOrNull!! }
                .forEach { out.write("${buildJsonObject { put("event", "alert"); put("alert", it) }}\n".toByteArray()) }
            out.flush()
            while (!stopped && devices.containsKey(deviceId)) {
                out.write(((device.events.poll(15, TimeUnit.SECONDS) ?: """{"event":"ping"}""") + "\n").toByteArray())
                out.flush()
            }
        }
    }

    private fun update(version: String): JsonObject {
        val latest = json.parseToJsonElement(File(dir, "update.json").readText()).jsonObject
        val newer = compareVersions(latest.getValue("version").jsonPrimitive.content, version) > 0
        return JsonObject(latest + ("available" to JsonPrimitive(newer)))
    }

    private fun answer(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.responseHeaders.set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.now().atOffset(ZoneOffset.UTC)))
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun token(length: Int) = (1..length).map { ALPHABET[random.nextInt(ALPHABET.length)] }.joinToString("")

    companion object {
        private const val ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789"
        private val WALLETS = mapOf("bkash" to "bkash", "nagad" to "nagad", "rocket" to "rocket", "16216" to "rocket", "upay" to "upay")
        private val AMOUNT = Regex("(?i)(?:tk\\.?|bdt|৳)\\s*([0-9][0-9,]*(?:\\.[0-9]+)?)")
        private val TRX = Regex("(?i)(?:trx|txn)\\s*id\\s*:?\\s*([A-Z0-9]+)")
        private val PHONE = Regex("01[0-9]{9}")
        private val REFERENCE = Regex("(?i)ref(?:erence)?\\s*:?\\s*([A-Za-z0-9-]+)")
        private val RECEIVED = Regex("(?i)received|cash in")

        private fun compareVersions(a: String, b: String): Int {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            return (0 until maxOf(x.size, y.size)).map { (x.getOrElse(it) { 0 }).compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
        }

        /** Runs the server on its own: prints its address, the pairing payload and how to post an event. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ShopServer(File(args.firstOrNull() ?: "stubs/shopserver")).start()
            println("Shop server stand-in at ${server.baseUrl}")
            println("Pairing payload: ${server.pairingPayload}")
            println("Post an event: curl -d '{\"kind\":\"dispute.opened\",\"payload\":{\"customer\":\"Rahim\",\"amount\":500}}' ${server.baseUrl}/shop/events")
            Thread.currentThread().join()
        }
    }
}
