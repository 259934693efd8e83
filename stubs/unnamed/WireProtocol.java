package unnamed;

import okhttp3.Protocol;

/** okhttp3.Protocol; prints as its protocol name ("http/1.1"). */
public final class WireProtocol {
    public final Protocol protocol;

    public WireProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        return protocol.toString();
    }
}
