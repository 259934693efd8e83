/*
 * Holds an immutable HTTP response: the request it answers, the protocol, the status code and
 * message, the TLS handshake, headers, body, socket, linked related responses, timestamps,
 * exchange and trailers. The constructor stores each argument in a final field and derives
 * isSuccessful from the status code once. newBuilder seeds a ResponseBuilder with these values so
 * a caller can change some of them and build a new response. close releases only the body.
 */
package unnamed;

import java.io.Closeable;

public final class HttpResponse implements Closeable {
    public final HttpRequest request;
    public final WireProtocol protocol;
    public final String message;
    public final int code;
    public final TlsHandshake handshake;
    public final HeaderList headers;
    public final ResponseContent body;
    public final ResponseSocket socket;
    public final HttpResponse networkResponse;
    public final HttpResponse cacheResponse;
    public final HttpResponse priorResponse;
    /**
     * Both timestamps are stored as passed; the constructor does not check their order.
     */
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final ExchangeHandle exchange;
    public final TrailerSource trailers;
    /**
     * Fixed at construction, so it always agrees with code.
     */
    public final boolean isSuccessful;

    public HttpResponse(HttpRequest request, WireProtocol protocol, String message, int code, TlsHandshake handshake, HeaderList headers, ResponseContent body, ResponseSocket socket, HttpResponse networkResponse,
            HttpResponse cacheResponse, HttpResponse priorResponse, long sentRequestAtMillis, long receivedResponseAtMillis, ExchangeHandle exchange, TrailerSource trailers) {
        super();
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.socket = socket;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.exchange = exchange;
        this.trailers = trailers;
        boolean successful;
        // The range is half-open: 200 and 204 give true, while 300 and 304 give false.
        if (200 <= this.code && this.code < 300) {
            successful = true;
        } else {
            successful = false;
        }

        this.isSuccessful = successful;
    }

    public final ResponseBuilder newBuilder() {
        // The builder first gets defaults of code -1, an empty body and no trailers, and the
        // copies below then overwrite them with this response's values.
        ResponseBuilder builder = new ResponseBuilder(0);
        builder.code = -1;
        builder.body = ResponseContent.EMPTY;
        builder.trailers = TrailerSource.NONE;
        builder.request = this.request;
        builder.protocol = this.protocol;
        builder.code = this.code;
        builder.message = this.message;
        builder.handshake = this.handshake;
        // Headers are the only field converted through HeaderConversions.toBuilder instead of
        // being assigned directly.
        builder.headers = HeaderConversions.toBuilder(this.headers);
        // The new builder refers to this response's body object.
        builder.body = this.body;
        builder.socket = this.socket;
        builder.networkResponse = this.networkResponse;
        builder.cacheResponse = this.cacheResponse;
        builder.priorResponse = this.priorResponse;
        builder.sentRequestAtMillis = this.sentRequestAtMillis;
        builder.receivedResponseAtMillis = this.receivedResponseAtMillis;
        builder.exchange = this.exchange;
        builder.trailers = this.trailers;
        return builder;
    }

    @Override
    public final void close() {
        // Closing delegates to the body alone; the socket and the linked responses are not touched
        // here.
        this.body.close();
    }

    @Override
    public final String toString() {
        // Reads request.url, so request must be non-null when toString is called.
        return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + '}';
    }
}
