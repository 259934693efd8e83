package unnamed;

import androidx.compose.foundation.layout.AndroidWindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.core.graphics.Insets;

/** Stands in for foundation-layout's WindowInsetsHolder.current() (internal in Kotlin) and its navigation bars. */
public final class InsetsProvider {
    public final Bars navigationBars;

    private InsetsProvider(WindowInsetsHolder holder) {
        this.navigationBars = new Bars(holder.getNavigationBars());
    }

    public static InsetsProvider current(ComposerAdapter composer) {
        return new InsetsProvider(WindowInsetsHolder.Companion.current(composer.real, 0));
    }

    /** AndroidWindowInsets: its current insets in pixels. */
    public static final class Bars {
        private final AndroidWindowInsets real;

        Bars(AndroidWindowInsets real) {
            this.real = real;
        }

        public Insets insets() {
            return real.getInsets$foundation_layout();
        }
    }
}
