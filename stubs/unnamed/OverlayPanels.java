package unnamed;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Stands in for material3's PullToRefreshBox(isRefreshing, onRefresh, modifier, state, contentAlignment, indicator,
 * content), without a default mask: the state, alignment and indicator are always defaulted.
 */
public final class OverlayPanels {
    private OverlayPanels() {
    }

    public static void panel(boolean isRefreshing, Function0 onRefresh, UiModifier modifier, Object state,
            Object contentAlignment, Object indicator, Object content, ComposerAdapter composer, int changed) {
        PullToRefreshKt.PullToRefreshBox(isRefreshing, onRefresh, ModifierRef.of(modifier), null, null, null,
                (Function3) content, composer.real, changed, 56);
    }
}
