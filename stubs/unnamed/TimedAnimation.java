package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.TweenSpec;

/** compose-animation's TweenSpec(durationMillis, delay, easing) under the name DefaultSpacing uses. */
public final class TimedAnimation {
    public final TweenSpec<Float> spec;

    public TimedAnimation(int durationMillis, int delay, Easing easing) {
        this.spec = new TweenSpec<>(durationMillis, delay, easing);
    }
}
