package unnamed;

import androidx.compose.foundation.ScrollingLayoutElement;

/**
 * foundation's ScrollingLayoutElement (not reverse-scrolling): the library's own element, Kotlin-internal but public
 * to Java, because no public API lays out a scrolled child on its own.
 */
public final class ScrollingLayoutModifier extends ModifierRef {
    public ScrollingLayoutModifier(ScrollStateRef state, boolean isVertical) {
        super(new ScrollingLayoutElement(state.real, false, isVertical));
    }
}
