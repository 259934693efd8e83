package unnamed;

import androidx.compose.runtime.saveable.SaveableStateRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for runtime-saveable's private SaveableStateHolderImpl: the states saved per key, and the registries of
 * the keys composed now (providers), which SaveableParts.provideEntry keeps.
 */
public final class EntryCleaner {
    public final Map<Object, Map<String, List<Object>>> savedStates = new HashMap<>();
    public final Providers providers = new Providers();
    public final SaveableStateRegistry parent;

    public EntryCleaner(SaveableStateRegistry parent) {
        this.parent = parent;
    }

    public void provideContent(Object key, ComposableContent content, UiComposer composer, int changed) {
        SaveableParts.provideEntry(key, content, this, composer.real, changed);
    }

    public static final class Providers extends HashMap<Object, SaveableStateRegistry> {
        public SaveableStateRegistry lookup(Object key) {
            return get(key);
        }
    }
}
