package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

/** Kotlin's AbstractMap entry-to-text lambda of toString: "key=value". */
public final class MapEntryFunction implements Function1<Object, CharSequence> {
    public final PersistentHashMap map;

    public MapEntryFunction(PersistentHashMap map, byte kind) {
        this.map = map;
    }

    @Override
    public CharSequence invoke(Object entry) {
        Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
        // Self-references print in full, unlike Kotlin's "(this Map)".
        return e.getKey() + "=" + e.getValue();
    }
}
