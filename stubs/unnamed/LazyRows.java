package unnamed;

import kotlin.jvm.functions.Function1;

/** Stands in for foundation's LazyRow as TransactionScreens.kt calls it (see ListShims.lazyRow). */
public final class LazyRows {
    private LazyRows() {
    }

    public static void row(UiModifier modifier, Object state, ContentPadding contentPadding, ArrangementRef arrangement,
            Object alignment, Object flingBehavior, boolean reverseLayout, Object overscroll, Function1 content,
            ComposerAdapter composer, int changed) {
        ListShims.lazyRow(contentPadding, arrangement, content, composer.real, 0);
    }
}
