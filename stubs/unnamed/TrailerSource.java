package unnamed;

import okhttp3.TrailersSource;

/** okhttp3.TrailersSource; NONE is TrailersSource.EMPTY. */
public final class TrailerSource {
    public static final TrailerSource NONE = new TrailerSource(TrailersSource.EMPTY);
    public final TrailersSource source;

    public TrailerSource(TrailersSource source) {
        this.source = source;
    }
}
