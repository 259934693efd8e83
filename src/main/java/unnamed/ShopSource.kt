package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

/**
 * The client of the paired shop server. Pairing is the one unsigned POST; the device endpoints go
 * through signedDeviceRequest, and legal pages and update information are plain GETs on the paired URL.
 */
class ShopSource(@JvmField val store: Preferences) {
    val secureRandom = SecureRandom()
    val mediaType = "application/json".toMediaType()
    val httpClient: OkHttpClient = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    private val json = Preferences.json

    /** The parsed JSON of a 2xx answer (null when empty); any other answer throws its ApiException. */
    fun parseResponse(response: Response): Any? {
        val text = response.body.string()
        val parsed = runCatching { json.parseToJsonElement(text) }.getOrNull()
        if (response.isSuccessful) return if (text.isBlank()) null else parsed ?: throw ApiException(response.code, "BAD_RESPONSE", "Unreadable answer", null)
        val error = parsed as? JsonObject
        throw ApiException(
            response.code,
            error?.get("error")?.jsonPrimitive?.contentOrNull,
            error?.get("message")?.jsonPrimitive?.contentOrNull ?: "HTTP ${response.code}",
            error?.get("detail")?.takeIf { it !is JsonNull },
        )
    }

    /** Cleared by an auth failure, so the app shows the pairing as revoked until it pairs again. */
    fun setPaired(paired: Boolean) {
        store.prefs.edit().putBoolean("paired", paired).apply()
    }

    /** Checks a pairing token against the server and, when it is accepted, stores the pairing it answers. */
    suspend fun verifyCredentials(baseUrl: String, token: String) {
        val url = baseUrl.trim().trimEnd('/')
        val answer = withContext(Dispatchers.IO) {
            val body = buildJsonObject { put("token", token) }.toString().toRequestBody(mediaType)
            // A code whose URL is not an http(s) URL is an invalid code, as the server's refusal would be.
            val pair = "$url/api/pair".toHttpUrlOrNull() ?: throw ApiException(400, "BAD_URL", "Not a pairing URL", null)
            httpClient.newCall(Request.Builder().url(pair).post(body).build()).execute().use { parseResponse(it) }
        } as JsonObject
        store.prefs.edit()
            .putString("base_url", url)
            .putString("device_id", answer.getValue("device_id").jsonPrimitive.content)
            .putString("device_secret", answer.getValue("secret").jsonPrimitive.content)
            .remove("clock_offset")
            .putBoolean("paired", true)
            .apply()
    }

    suspend fun fetchOverview(slug: String?): OverviewState =
        json.decodeFromJsonElement(OverviewState.serializer(), device("/api/device/overview", buildJsonObject { put("shop", slug) }))

    /** Sends queued SMS; answers the local ids the server has kept. */
    suspend fun forwardSms(messages: JsonArray): List<Long> =
        device("/api/device/sms", buildJsonObject { put("messages", messages) }).jsonObject.getValue("accepted").jsonArray.map { it.jsonPrimitive.long }

    /** One page of payments: {"items": [TPhonePayment...], "next": cursor or null}. */
    suspend fun payments(body: PhonePaymentsBody): JsonObject =
        device("/api/device/payments", json.encodeToJsonElement(PhonePaymentsBody.Companion.serializer(), body).jsonObject).jsonObject

    /** A one-use ticket that opens the sync stream, which can't carry a body signature itself. */
    suspend fun streamTicket(): TicketHolder = json.decodeFromJsonElement(TicketSerializer.INSTANCE, device("/api/device/stream-ticket", JsonObject(emptyMap())))

    /** Sends an error detail to the shop server when the user allowed error reports; a failure to send is dropped. */
    suspend fun report(detail: Any) {
        runCatching { device("/api/device/error-report", buildJsonObject { put("detail", detail as? JsonElement ?: JsonNull) }) }
    }

    /** A legal document (terms, privacy, aup) as the server keeps it. */
    suspend fun legal(slug: String): JsonObject = get("/api/legal/$slug", emptyMap()).jsonObject

    /** {"version", "url", "notes", "available"} for the installed version. */
    suspend fun checkUpdate(version: String): JsonObject = get("/api/update", mapOf("version" to version)).jsonObject

    private suspend fun device(path: String, body: JsonObject): JsonElement =
        signedDeviceRequest(path, body.toString().toByteArray()) as JsonElement? ?: JsonNull

    private suspend fun get(path: String, query: Map<String, String>): JsonElement = withContext(Dispatchers.IO) {
        val baseUrl = store.credentials()?.baseUrl ?: throw ApiException(401, "NOT_PAIRED", "This phone is not paired", null)
        val url = (baseUrl + path).toHttpUrl().newBuilder().apply { query.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        httpClient.newCall(Request.Builder().url(url).build()).execute().use { parseResponse(it) } as JsonElement? ?: JsonNull
    }
}

/** The retry-after seconds a rate-limited answer carries in its detail. */
internal fun ApiException.retryAfter(): Long? = (detail as? JsonObject)?.get("retry_after")?.jsonPrimitive?.intOrNull?.toLong()
