package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

/** The easing of the ripple's default tween: compose-animation's LinearEasing. */
public final class Easings {
    public static final Easing DEFAULT = EasingKt.getLinearEasing();

    private Easings() {
    }
}
