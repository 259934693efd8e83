package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** okhttp3.Request, with its url as the field the app's Response reads. */
public final class HttpRequest {
    public final Request request;
    public final HttpUrl url;

    public HttpRequest(Request request) {
        this.request = request;
        this.url = request.url();
    }

    /** Request.Builder.build(), as Coil's toRequest ends. */
    public HttpRequest(RequestBuilder builder) {
        this(builder.build());
    }
}
