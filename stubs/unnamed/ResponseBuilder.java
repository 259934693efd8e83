package unnamed;

import okhttp3.Headers;

/** okhttp3.Response.Builder, with the fields the app's Response.newBuilder sets (internal in OkHttp). */
public final class ResponseBuilder {
    public HttpRequest request;
    public WireProtocol protocol;
    public int code;
    public String message;
    public TlsHandshake handshake;
    public Headers.Builder headers;
    public ResponseContent body;
    public ResponseSocket socket;
    public HttpResponse networkResponse;
    public HttpResponse cacheResponse;
    public HttpResponse priorResponse;
    public long sentRequestAtMillis;
    public long receivedResponseAtMillis;
    public ExchangeHandle exchange;
    public TrailerSource trailers;

    /**
     * Unlike OkHttp's, code stays 0, not -1, and headers null, not empty.
     */
    public ResponseBuilder(int variant) {
    }
}
