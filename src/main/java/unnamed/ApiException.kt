package unnamed

import kotlinx.serialization.json.JsonElement

/** An error answer of the shop server: HTTP status, its error code, message and optional detail. */
class ApiException(
    @JvmField val statusCode: Int,
    @JvmField val errorCode: String?,
    message: String,
    @JvmField val detail: JsonElement?,
) : Exception(message)

/** Why the sync connection ended: a fatal error code stops the retry loop, retryAfter (seconds) paces it. */
class ServerException(
    message: String,
    @JvmField val retryAfter: Long?,
    private val fatal: String?,
) : Exception(message) {
    fun fatalError(): Any? = fatal
}
