package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The pairing body's wallet block (a composable lambda): PaymentContent's wallet row, the same whether enabled or not. */
public final class PairingSafeBody implements Function2<Object, Object, Object> {
    public PairingSafeBody(byte kind, boolean enabled) {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        RootViewsKt.PaymentBlock(9, ((ComposerAdapter) composer).real, 0);
        return Unit.INSTANCE;
    }
}
