package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

/**
 * Stands in for material3's internal AlertDialogContent(buttons, modifier, icon, title, text, shape, containerColor,
 * buttonContentColor, iconContentColor, titleContentColor, textContentColor); the constant tonalElevation is not
 * passed.
 */
public final class PipelineLayout {
    private PipelineLayout() {
    }

    public static void content(ComposableLambdaImpl buttons, Modifier modifier, Function2 icon, Function2 title,
            Function2 text, Shape shape, long containerColor, long buttonContentColor, long iconContentColor,
            long titleContentColor, long textContentColor, ComposerAdapter composer, int changed) {
        ComposeShims.alertDialogContent((Function2) buttons, modifier, icon, title, text, shape, containerColor,
                buttonContentColor, iconContentColor, titleContentColor, textContentColor, composer.real, 0, 0);
    }
}
