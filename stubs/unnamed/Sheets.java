package unnamed;

import kotlin.jvm.functions.Function3;

/** Stands in for material3's ModalBottomSheet as the app's code calls it (tonalElevation is not passed). */
public final class Sheets {
    private Sheets() {
    }

    public static void modal(Callback onDismiss, UiModifier modifier, Object sheetState, float sheetMaxWidth,
            boolean sheetGesturesEnabled, Object shape, long containerColor, long contentColor, long scrimColor,
            Object dragHandle, Object contentWindowInsets, Object properties, Object content, ComposerAdapter composer,
            int changed, int mask) {
        ComposeShims.sheet(onDismiss, containerColor, mask, (Function3) content, composer.real, 0);
    }
}
