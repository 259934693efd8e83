package unnamed;

/** The title and text of a pairing error. */
public final class ErrorMessage {
    public final Integer titleRes;
    public final Integer bodyRes;

    public ErrorMessage(Integer titleRes, Integer bodyRes) {
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
    }
}
