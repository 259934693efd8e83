package unnamed;

import android.view.View;

public abstract class ComposeUtils {

    /**
     * ErrorReporter.nullPointer is called only for a null reference. A non-null reference returns without
     * any effect.
     */
    public static void checkNotNull(Object reference, String errMesg) {
        if (reference == null) {
            ErrorReporter.nullPointer(errMesg);
        }
    }

    public static ScrollStateRef rememberScrollState(ComposerAdapter composer) {
        Object[] inputs = new Object[0];
        boolean changed = composer.changedInt(0);
        Object remembered = composer.rememberedValue();
        // A new ScrollStateLambda is built when composer.changedInt(0) reports a change or the slot still holds Slots.empty. It
        // is stored with updateRememberedValue so later passes reuse it.
        if (changed || remembered == Slots.empty) {
            remembered = new ScrollStateLambda((byte) 22);
            composer.updateRememberedValue(remembered);
        }

        return (ScrollStateRef)SaveableValues.rememberSaveable(
                inputs,
                ScrollStateRef.stateSaver,
                (Callback)remembered,
                composer,
                0
        );
    }

    public static View requireView(DelegatableNodeSpec node) {
        // The node's attached flag is checked first. If StateChecks.checkFailed returns, the view lookup still runs.
        if (!((CarriedNodeBase) node).self.attached) {
            StateChecks.checkFailed("Cannot get View because the Modifier node is not currently attached.");
        }
        Object o = OwnerViewLookup.requireOwnerView(LayoutNodeLookup.requireLayoutNode(node));
        return (View) o;
    }

    public static ModifierRef applyOrientation(
            ModifierRef modifier,
            ScrollStateRef scrollState,
            boolean isVertical
    ) {
        ScrollOrientation vertical = ScrollOrientation.Vertical;
        ScrollOrientation orientation;
        if (isVertical) {
            orientation = vertical;
        } else {
            orientation = ScrollOrientation.Horizontal;
        }

        InteractionSourceRef interactionSource = scrollState.interactionSource;

        ModifierRef step1 = modifier
                .then(
                        ScrollableClip.clipScrollable(
                                ModifierCompanion.instance,
                                orientation == vertical ? ScrollableClipShape.verticalClip : ScrollableClipShape.horizontalClip
                        )
                )
                .then(
                        new ScrollableAreaElement(
                                null,
                                null,
                                null,
                                interactionSource,
                                orientation,
                                scrollState,
                                true,
                                true
                        )
                );

        // Elements chain in call order: the ScrollableClip element, then ScrollableAreaElement, then ScrollingLayoutModifier. Reordering the then
        // calls changes the chain.
        return step1.then(
                new ScrollingLayoutModifier(
                        scrollState,
                        isVertical
                )
        );
    }

    public static void checkElementIndex(int index, int size) {
        // Valid indices run from 0 to size-1. For size 3, indices 0, 1 and 2 pass and 3 is
        // rejected.
        if (0 <= index){
            if (index < size){
                return;
            }
        }

        String badIndexMessage;
        // A negative index is reported before the size is checked.
        if (0 <= index){
            if (size >= 0){
                badIndexMessage = LenientFormatter.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            }
            else {
                // A negative size with a non-negative index goes to ErrorReporter.illegalArgument and returns
                // instead of throwing IndexOutOfBoundsException.
                ErrorReporter.illegalArgument(Checks.concat("negative size: ", size));
                return;
            }
        }
        else {
            badIndexMessage = LenientFormatter.lenientFormat("%s (%s) must not be negative", "index", index);
        }

        throw new IndexOutOfBoundsException(badIndexMessage);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Accepts 0 <= start <= end <= size, so an empty range like (2, 2, size 2) passes. The
        // message blames start first, then end, then their order.
        if (start < 0 || end < start || end > size){
            throw new IndexOutOfBoundsException(
                    start >= 0 && start <= size ?
                    end >= 0 && end <= size ?
                    LenientFormatter.lenientFormat(
                            "end index (%s) must not be less than start index (%s)",
                            Integer.valueOf(end),
                            Integer.valueOf(start)) :
                    badPositionIndex(end, size, "end index"):
                    badPositionIndex(start, size, "start index"));
        }
    }

    public static String badPositionIndex(int index, int size, String desc) {
        if (index >= 0){
            if (size >= 0){
                return LenientFormatter.lenientFormat(
                        "%s (%s) must not be greater than size (%s)",
                        desc,
                        index,
                        size
                );
            }
            else {
                // With a negative size it reports through ErrorReporter.illegalArgument and returns null as the
                // message.
                ErrorReporter.illegalArgument(Checks.concat("negative size: ", size));
                return null;
            }
        }
        else {
            return LenientFormatter.lenientFormat("%s (%s) must not be negative", desc, index);
        }
    }
}
