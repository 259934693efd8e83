package unnamed;

import okhttp3.Headers;

/** okhttp3.Headers.newBuilder under the merged name the decompiled Response calls. */
public final class HeaderConversions {
    private HeaderConversions() {
    }

    public static Headers.Builder toBuilder(HeaderList headers) {
        return headers.headers.newBuilder();
    }
}
