package unnamed;

import okio.Socket;

/** okio.Socket: the socket of a response (OkHttp 5.2+ Response.socket). */
public final class ResponseSocket {
    public final Socket socket;

    public ResponseSocket(Socket socket) {
        this.socket = socket;
    }
}
