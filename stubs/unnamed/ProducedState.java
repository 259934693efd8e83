package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;

/** Stands in for produceState(initialValue, key1, producer); the producer is a compiled suspend lambda. */
public final class ProducedState {
    private ProducedState() {
    }

    public static State produce(Object initial, Object key, Function2 producer, ComposerAdapter composer, int changed) {
        return SnapshotStateKt.produceState(initial, key, producer, composer.real, changed);
    }
}
