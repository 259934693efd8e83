package unnamed;

import okhttp3.Headers;

/** okhttp3.Headers.newBuilder under the name the app's Response calls. */
public final class HeaderConversions {
    private HeaderConversions() {
    }

    public static Headers.Builder toBuilder(HeaderList headers) {
        return headers.headers.newBuilder();
    }

    /** OkHttp's header-name check (internal in Kotlin), in the same class. */
    public static void checkName(String name) {
        okhttp3.internal._HeadersCommonKt.headersCheckName(name);
    }
}
