package unnamed

import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http.toHttpDateOrNull

/**
 * Effect body: once [trigger] is set, launches [action] in [scope], unless not [armed],
 * [blocked] or already [running].
 */
fun launchOnTrigger(
    armed: Boolean,
    blocked: Boolean,
    scope: CoroutineScope,
    trigger: ObservableValue<Boolean>,
    running: androidx.compose.runtime.MutableState<Boolean>,
    action: suspend () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    if (trigger.value && armed && !blocked && !running.value) {
        // Set before launching so another trigger while the action runs is ignored; the finally
        // clears it even on failure or cancellation.
        running.value = true
        scope.launch {
            try {
                action()
            } finally {
                running.value = false
            }
        }
    }
}

/**
 * 生成随机 NONCE（base64url 字符，24 位）。
 */
private fun randomNonce(rng: SecureRandom): String {
    // 64 symbols, so each of the 24 draws gives 6 bits, 144 in total.
    val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-"
    return StringBuilder(24).apply {
        repeat(24) { append(chars[rng.nextInt(chars.length)]) }
    }.toString()
}

/**
 * POST [body] to the paired base URL + [path] with signed headers and returns the parsed response.
 * The signature is an HMAC-SHA256 over "timestamp.nonce." followed by the body, keyed with the
 * device secret. A clock-skew rejection stores the server's clock offset and retries once.
 */
suspend fun ShopSource.signedDeviceRequest(path: String, body: ByteArray, retried: Boolean = false): Any? =
    withContext(Dispatchers.IO) {
        val p = store
        val credentials = p.credentials()
            ?: throw ApiException(401, "NOT_PAIRED", "This phone is not paired", null)
        val now = System.currentTimeMillis() / 1000L
        // Seconds, shifted by the stored server offset: local 1000 with offset 30 sends 1030.
        val timestamp = p.prefs.getLong("clock_offset", 0L) + now
        val nonce = randomNonce(secureRandom)

        val builder = Request.Builder()
        builder.url(credentials.baseUrl + path)
        builder.header("X-Device-Id", credentials.deviceId)
        builder.header("X-Timestamp", timestamp.toString())
        builder.header("X-Nonce", nonce)
        // The server must rebuild exactly these bytes, "1030.<nonce>." then the raw body, to check
        // the signature.
        val signed = "$timestamp.$nonce.".toByteArray() + body
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(credentials.secret.toByteArray(), "HmacSHA256"))
        // Lowercase hex of the 32-byte MAC, 64 characters.
        builder.header("X-Signature", mac.doFinal(signed).joinToString("") { "%02x".format(it) })
        builder.method("POST", body.toRequestBody(mediaType))

        val response = httpClient.newCall(builder.build()).execute()
        // The Date header is read before the response closes, and parse failures are caught so it
        // is still available.
        val (result, serverDate) = response.use {
            runCatching { parseResponse(it) } to it.headers["Date"]?.toHttpDateOrNull()
        }

        val error = result.exceptionOrNull()
        if (error == null) {
            setPaired(true)
            return@withContext result.getOrThrow()
        }
        // Retries once only, and only when the server sent a usable Date.
        if (error is ApiException && error.errorCode == "DEVICE_CLOCK_SKEW" && !retried && serverDate != null) {
            // Server 12:00:30 against local 12:00:00 stores 30.
            val offset = (serverDate.time - System.currentTimeMillis()) / 1000L
            p.prefs.edit().putLong("clock_offset", offset).apply()
            return@withContext signedDeviceRequest(path, body, true)
        }
        // Only an auth failure unpairs; other errors leave pairing unchanged.
        if (error is ApiException && error.errorCode == "DEVICE_AUTH_FAILED") {
            setPaired(false)
        }
        throw error
    }
