package unnamed;

import kotlin.jvm.functions.Function2;

/** kotlin.jvm.functions.Function2, whose invoke it calls g. */
public interface TwoArgLambda extends Function2<Object, Object, Object> {
    Object g(Object a, Object b);

    @Override
    default Object invoke(Object a, Object b) {
        return g(a, b);
    }
}
