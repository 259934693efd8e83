package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The pairing body's wallet block (a composable lambda): PairingWallets. */
public final class PairingSafeBody implements Function2<Object, Object, Object> {
    public final boolean enabled;

    public PairingSafeBody(byte kind, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        RootViewsKt.PairingWallets(enabled, ((Composer2) composer).real, 0);
        return Unit.INSTANCE;
    }
}
