package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Stands in for Kotlin lambdas that share one class, told apart by kind: 0 is a saveable registry's
 * `{ parent?.canBeSaved(it) ?: true }`; 7 writes a map entry as "key:value"
 * (AppBootstrap's dismissed alerts); 15 is Room's open-helper factory of a database, which the stand-in
 * ConnectionManager only keeps.
 */
public final class DispatchFunction implements Function1<Object, Object> {
    public final Object target;
    public final byte kind;

    public DispatchFunction(byte kind) {
        this(null, kind);
    }

    public DispatchFunction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            return target == null || ((SaveableSource) target).canBeSaved(value);
        }
        if (kind == 7) {
            Map.Entry entry = (Map.Entry) value;
            return entry.getKey() + ":" + entry.getValue();
        }
        throw new UnsupportedOperationException("lambda kind " + kind);
    }
}
