package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;

/** foundation-layout's Column with its modifier and arrangement defaulted (mask 3), and a Spacer of a height. */
public final class Layouts {
    private Layouts() {
    }

    public static void group(UiModifier modifier, Object arrangement, ComposableLambda content, ComposerAdapter composer,
            int changed, int mask) {
        ScreenLambdaPartsKt.column((kotlin.jvm.functions.Function2) content, composer.real, 0);
    }

    public static void gap(int changed, int height, ComposerAdapter composer, UiModifier modifier) {
        Spacers.show(composer, Sizing.height(modifier, height));
    }
}
