package unnamed;

import okhttp3.ResponseBody;
import okio.BufferedSource;

/** okhttp3.ResponseBody: its source, and close. */
public final class ResponseContent {
    public static final ResponseContent EMPTY = new ResponseContent(ResponseBody.EMPTY);
    public final ResponseBody body;

    public ResponseContent(ResponseBody body) {
        this.body = body;
    }

    public BufferedSource source() {
        return body.source();
    }

    public void close() {
        body.close();
    }
}
