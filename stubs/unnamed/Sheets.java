package unnamed;

import kotlin.jvm.functions.Function3;

/** Stands in for material3's ModalBottomSheet as the decompiled code calls it (R8 dropped tonalElevation). */
public final class Sheets {
    private Sheets() {
    }

    public static void modal(Callback onDismiss, UiModifier modifier, Object sheetState, float sheetMaxWidth,
            boolean sheetGesturesEnabled, Object shape, long containerColor, long contentColor, long scrimColor,
            Object dragHandle, Object contentWindowInsets, Object properties, Object content, Composer2 composer,
            int changed, int mask) {
        ComposeShims.sheet(onDismiss, containerColor, mask, (Function3) content, composer.real, 0);
    }
}
