/*
 * Runs the call-factory network client against a local JDK HTTP server. executeCall sends a
 * NetworkRequest through the OkHttp client, passes the response to a handler and returns whatever
 * the handler returns. The test checks header trimming, lower-cased response header names, the
 * request body and that the response is closed afterwards. A second test checks that toResult
 * turns a failed completion into something throwOnFailure rethrows, and that it passes other
 * values through.
 */
package unnamed

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// OkHttp here is its Android build, which needs an Android host.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkInternalsTest {
    @Test
    fun clientCallsThroughOkHttp() {
        val factory = OkHttpClient()
        // Port 0 lets the system pick a free port, which is read back from server.address.port to
        // build the URLs.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/img") { exchange ->
            val bytes = "pixels".toByteArray()
            // The server copies the received Accept header into X-Kind, so the test can see the
            // value the client actually sent.
            exchange.responseHeaders.add("X-Kind", exchange.requestHeaders.getFirst("Accept"))
            // The declared length equals the byte count, so the client reads exactly the six body
            // bytes.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.createContext("/echo") { exchange ->
            val bytes = exchange.requestBody.readBytes()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            // The body source is kept outside the handler so it can be probed after executeCall
            // has returned.
            var body: BufferedSource? = null
            // Header values go out trimmed; the answer's header names come back lower-cased.
            val request = NetworkRequest("http://127.0.0.1:${server.address.port}/img", headers = HeaderMap(mapOf("Accept" to listOf(" png "))))
            val handled = runBlocking {
                CallFactoryNetworkClient.executeCall(factory, request) { response ->
                    body = response.body?.source
                    "${response.code} ${response.headers.values["x-kind"]} ${response.body!!.source.readUtf8()}"
                }
            }
            // The result combines the status, the value list under "x-kind" holding the trimmed "
            // png ", and the body text.
            assertEquals("200 [png] pixels", handled)
            // The response is closed once the handler returns.
            assertThrows(IllegalStateException::class.java) { body!!.exhausted() }
            // A request's body goes out with it.
            val post = NetworkRequest("http://127.0.0.1:${server.address.port}/echo", "POST", body = "paid".encodeUtf8())
            // The echo path returns exactly the bytes it received, so "paid" coming back shows
            // that the body was sent.
            assertEquals("paid", runBlocking { CallFactoryNetworkClient.executeCall(factory, post) { it.body!!.source.readUtf8() } })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun toResultTurnsAFailedCompletionIntoAFailure() {
        val failure = IllegalStateException()
        // assertSame requires the very exception instance inside the failed completion, not a
        // wrapper or copy.
        assertSame(failure, runCatching { ResultSupport.throwOnFailure(toResult(FailedCompletion(failure))) }.exceptionOrNull())
        // A plain value that is not a failed completion comes back unchanged.
        assertEquals("done", toResult("done"))
    }
}
