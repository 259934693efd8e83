package unnamed;

import android.graphics.RectF;

/** compose-ui-text's inclusion strategy: whether a segment's bounds count as inside the area. */
public interface TextInclusionStrategy {
    boolean isIncluded(RectF segmentBounds, RectF area);
}
