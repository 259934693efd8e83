package unnamed;

import okhttp3.Handshake;

/** okhttp3.Handshake: the TLS handshake of a response. */
public final class TlsHandshake {
    public final Handshake handshake;

    public TlsHandshake(Handshake handshake) {
        this.handshake = handshake;
    }
}
