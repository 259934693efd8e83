// Coil's network types and its OkHttp conversions (Coil is not on the class path), and OkHttp's Call.Factory,
// RealCall and Coil's ContinuationCallback, under the names CallFactoryNetworkClient uses; all hand on to OkHttp.
package unnamed

import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

typealias CallFactory = Call.Factory

class NetworkRequest(
    @JvmField val url: String,
    @JvmField val method: String = "GET",
    @JvmField val headers: Map<String, List<String>> = emptyMap(),
)

class NetworkResponse(
    @JvmField val code: Int,
    @JvmField val requestMillis: Long,
    @JvmField val responseMillis: Long,
    @JvmField val headers: Map<String, List<String>>,
    @JvmField val body: okio.BufferedSource?,
    @JvmField val delegate: Any?,
)

/** The OkHttp request for [request]: url, method, and headers with trimmed values. */
@Suppress("RedundantSuspendModifier")
suspend fun toHttpRequest(request: NetworkRequest): HttpRequest {
    val builder = Request.Builder().url(request.url).method(request.method, null)
    request.headers.forEach { (name, values) -> values.forEach { builder.addHeader(name, it.trim()) } }
    return HttpRequest(builder.build())
}

/** Copies [response] into a [NetworkResponse], grouping header values by lower-cased name. */
fun toCachedResponse(response: HttpResponse): NetworkResponse {
    val headers = LinkedHashMap<String, MutableList<String>>()
    for ((name, value) in response.headers) headers.getOrPut(name.lowercase(Locale.ROOT)) { ArrayList() }.add(value)
    return NetworkResponse(response.code, response.sentRequestAtMillis, response.receivedResponseAtMillis, headers, response.body?.source(), response)
}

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
