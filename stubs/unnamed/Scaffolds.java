package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Stands in for material3's Scaffold; the callers give topBar, containerColor and content (mask 445). */
public final class Scaffolds {
    private Scaffolds() {
    }

    public static void show(UiModifier modifier, Object topBar, Object bottomBar, Object snackbarHost, Object fab,
            int fabPosition, long containerColor, long contentColor, Object insets, Object content, ComposerAdapter composer,
            int changed, int mask) {
        ComposeShims.scaffold((Function2) topBar, containerColor, (Function3) content, composer.real, 0);
    }
}
