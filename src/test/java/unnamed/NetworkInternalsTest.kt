package unnamed

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.headersOf
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.Source
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
    private fun response(code: Int) = HttpResponse(
        HttpRequest(Request.Builder().url("http://127.0.0.1/a").build()), WireProtocol(Protocol.HTTP_1_1), "OK", code, null,
        HeaderList(headersOf("A", "1")), ResponseContent((Buffer().writeUtf8("hi") as Source).buffer().asResponseBody()),
        null, null, null, null, 5L, 9L, null, TrailerSource.NONE,
    )

    @Test
    fun responseIsSuccessfulCopiesPrintsAndClosesItsBody() {
        assertEquals(listOf(false, true, true, false), listOf(199, 200, 299, 300).map { response(it).isSuccessful })
        val response = response(201)
        val builder = response.newBuilder()
        assertEquals(201, builder.code)
        assertSame(response.body, builder.body)
        assertSame(response.request, builder.request)
        assertEquals(headersOf("A", "1"), builder.headers.build())
        assertEquals(5L, builder.sentRequestAtMillis)
        assertEquals(9L, builder.receivedResponseAtMillis)
        assertSame(TrailerSource.NONE, builder.trailers)
        assertEquals("Response{protocol=http/1.1, code=201, message=OK, url=http://127.0.0.1/a}", response.toString())
        response.close()
        assertThrows(IllegalStateException::class.java) { response.body.source().exhausted() }
    }

    @Test
    fun clientIsEqualByFactoryAndCallsThroughOkHttp() {
        val factory = OkHttpClient()
        assertEquals(CallFactoryNetworkClient(factory), CallFactoryNetworkClient(factory))
        assertEquals(CallFactoryNetworkClient(factory).hashCode(), CallFactoryNetworkClient(factory).hashCode())
        assertNotEquals(CallFactoryNetworkClient(factory), CallFactoryNetworkClient(OkHttpClient()))

        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/img") { exchange ->
            val bytes = "pixels".toByteArray()
            exchange.responseHeaders.add("X-Kind", exchange.requestHeaders.getFirst("Accept"))
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            var body: BufferedSource? = null
            // Header values go out trimmed; the answer's header names come back lower-cased.
            val request = NetworkRequest("http://127.0.0.1:${server.address.port}/img", headers = HeaderMap(mapOf("Accept" to listOf(" png "))))
            val handled = runBlocking {
                CallFactoryNetworkClient.executeCall(factory, request) { response ->
                    body = response.body?.source
                    "${response.code} ${response.headers.values["x-kind"]} ${response.body!!.source.readUtf8()}"
                }
            }
            assertEquals("200 [png] pixels", handled)
            // The response is closed once the handler returns.
            assertThrows(IllegalStateException::class.java) { body!!.exhausted() }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun toResultTurnsAFailedCompletionIntoAFailure() {
        val failure = IllegalStateException()
        assertSame(failure, runCatching { ResultSupport.throwOnFailure(toResult(FailedCompletion(failure))) }.exceptionOrNull())
        assertEquals("done", toResult("done"))
    }
}
