package unnamed;

/** OkHttp's Exchange (internal to OkHttp, so a response copied here never carries one). */
public final class ExchangeHandle {
    private ExchangeHandle() {
    }
}
