package unnamed;

import android.text.SegmentFinder;

/** compose-ui-text's platform SegmentFinder over its own word segment finder. */
public final class PlatformSegmentFinder extends SegmentFinder {
    public final Scheduler segments;

    public PlatformSegmentFinder(Scheduler segments) {
        this.segments = segments;
    }

    @Override
    public int previousStartBoundary(int offset) {
        return segments.finder.previousStartBoundary(offset);
    }

    @Override
    public int previousEndBoundary(int offset) {
        return segments.finder.previousEndBoundary(offset);
    }

    @Override
    public int nextStartBoundary(int offset) {
        return segments.finder.nextStartBoundary(offset);
    }

    @Override
    public int nextEndBoundary(int offset) {
        return segments.finder.nextEndBoundary(offset);
    }
}
