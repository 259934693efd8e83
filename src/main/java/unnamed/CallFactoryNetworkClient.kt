/*
 * Turns a network request into an HTTP call and runs it asynchronously through the wrapped call
 * factory. executeCall suspends until the enqueued callback delivers a response, then gives a
 * cached-response view to the handler. Two clients are equal only when they hold the very same
 * factory instance.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine

class CallFactoryNetworkClient(
    @JvmField val callFactory: CallFactory
) {
    override fun equals(other: Any?): Boolean {
        if (other !is CallFactoryNetworkClient) return false
        // Equality is reference identity, which stays consistent with hashCode because an
        // identical factory always yields the same hash.
        return callFactory === other.callFactory
    }

    override fun hashCode(): Int = callFactory.hashCode()

    override fun toString(): String = "CallFactoryNetworkClient(callFactory=$callFactory)"

    companion object {
        /**
         * Enqueues the request on the call factory, hands the response to [handler]
         * and closes the response afterwards.
         */
        @JvmStatic
        suspend fun <T> executeCall(
            callFactory: CallFactory,
            request: NetworkRequest,
            handler: suspend (NetworkResponse) -> T
        ): T {
            // toHttpRequest gets the raw continuation, so it may either return the request at once
            // or suspend; the result is cast to HttpRequest.
            val httpRequest = suspendCoroutineUninterceptedOrReturn<Any?> { toHttpRequest(request, it) } as HttpRequest
            val response = suspendCancellableCoroutine<HttpResponse> { continuation ->
                val call = HttpCall(callFactory, httpRequest, false)
                val callback = ContinuationCallback(call, continuation, 4)
                call.enqueue(callback)
                // The same callback object also serves as the cancellation handler, so cancelling
                // the coroutine reaches it.
                continuation.invokeOnCancellation(callback)
            }
            // use closes the response even when the handler throws.
            return response.use { handler(toCachedResponse(it)) }
        }
    }
}
