package unnamed;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;

/**
 * Stands in for animation-core's animateFloatAsState; visibilityThreshold and finishedListener are not passed
 * and stay defaulted (bits 2 and 4 of the mask).
 */
public final class Animations {
    private Animations() {
    }

    public static AnimatedFloat floatState(float target, Object spec, String label, ComposerAdapter composer, int changed,
            int mask) {
        return new AnimatedFloat(AnimateAsStateKt.animateFloatAsState(target, (AnimationSpec) spec, 0.0F, label, null,
                composer.real, changed, mask | 20));
    }
}
