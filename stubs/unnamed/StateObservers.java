package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlinx.coroutines.flow.StateFlow;

/** Stands in for StateFlow.collectAsState() (mask 1: the default context). */
public final class StateObservers {
    private StateObservers() {
    }

    public static State collect(StateFlow flow, ComposerAdapter composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer.real, 0, 1);
    }
}
