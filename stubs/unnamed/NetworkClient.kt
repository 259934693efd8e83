// Coil's network types (Coil is not on the class path; its OkHttp conversions are TransactionScreens.kt's toHttpRequest
// and toCachedResponse), OkHttp's Call.Factory, RealCall and request builder, and Coil's ContinuationCallback, under
// the names CallFactoryNetworkClient and TransactionScreens.kt use; all hand on to OkHttp.
package unnamed

import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.BufferedSource
import okio.ByteString
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

typealias CallFactory = Call.Factory

class NetworkRequest(
    @JvmField val url: String,
    @JvmField val method: String = "GET",
    @JvmField val headers: HeaderMap = HeaderMap(emptyMap()),
    @JvmField val body: ByteData? = null,
)

class NetworkResponse(
    @JvmField val code: Int,
    @JvmField val requestMillis: Long,
    @JvmField val responseMillis: Long,
    @JvmField val headers: HeaderMap,
    @JvmField val body: SourceContent?,
    @JvmField val delegate: Any?,
)

/** Coil's NetworkHeaders: values by lower-cased name. */
class HeaderMap(@JvmField val values: Map<String, List<String>>)

/** Coil's NetworkResponseBody over the response's source. */
class SourceContent(@JvmField val source: BufferedSource)

// The names TransactionScreens.kt's Coil and OkHttp conversions (toHttpRequest, toCachedResponse) use.
typealias CacheRequest = NetworkRequest
typealias CachedResponse = NetworkResponse
typealias RawResponse = HttpResponse
typealias BuiltRequest = HttpRequest
typealias ContinuationBase = TaskContinuation
typealias ArrayPairIterator = Iterator<Any?>
typealias ByteData = ByteString
typealias HeaderUtils = HeaderConversions

/** okhttp3.Request.Builder, whose headers builder OkHttp keeps internal. */
class RequestBuilder(kind: Int) {
    private val real = Request.Builder()
    var headers: Headers.Builder = Headers.Builder()

    fun url(url: String) = apply { real.url(url) }

    fun method(method: String?, body: BytesBody?) = apply { real.method(method!!, body?.real) }

    fun build(): Request = real.headers(headers.build()).build()
}

/** ByteString.toRequestBody(). */
class BytesBody(bytes: ByteData) {
    val real: RequestBody = bytes.toRequestBody()
}

object MapCopies {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <K, V> readOnly(map: Map<*, *>): Map<K, V> = map.toMap() as Map<K, V>
}

/** kotlinx.coroutines' internal CompletedExceptionally: a failed outcome with its cause. */
open class FailedCompletion(@JvmField val cause: Throwable)

/** A call made by the factory (OkHttp's RealCall as Coil creates it). */
class HttpCall(callFactory: CallFactory, request: HttpRequest, forWebSocket: Boolean) {
    private val call = callFactory.newCall(request.request)

    fun enqueue(callback: Callback) = call.enqueue(callback)

    fun cancel() = call.cancel()
}

/** Resumes the coroutine with the call's response or failure; invoked on cancellation, it cancels the call. */
class ContinuationCallback(
    private val call: HttpCall,
    private val continuation: CancellableContinuation<HttpResponse>,
    variant: Int,
) : Callback, (Throwable?) -> Unit {
    override fun onResponse(call: Call, response: Response) = continuation.resume(response.toHttpResponse())

    override fun onFailure(call: Call, e: IOException) {
        if (!call.isCanceled()) continuation.resumeWithException(e)
    }

    override fun invoke(cause: Throwable?) = call.cancel()
}

private fun Response.toHttpResponse(): HttpResponse = HttpResponse(
    HttpRequest(request), WireProtocol(protocol), message, code, handshake?.let(::TlsHandshake), HeaderList(headers),
    ResponseContent(body), socket?.let(::ResponseSocket), networkResponse?.toHttpResponse(), cacheResponse?.toHttpResponse(),
    priorResponse?.toHttpResponse(), sentRequestAtMillis, receivedResponseAtMillis, null, TrailerSource.NONE,
)
