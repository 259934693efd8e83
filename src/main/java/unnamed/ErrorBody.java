package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The pairing body's error block (a composable lambda): PairingError. */
public final class ErrorBody implements Function2<Object, Object, Object> {
    public final ErrorMessage message;
    public final AppColors colors;

    public ErrorBody(ErrorMessage message, AppColors colors, byte kind) {
        this.message = message;
        this.colors = colors;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        RootViewsKt.PairingError(message, colors, ((ComposerAdapter) composer).real, 0);
        return Unit.INSTANCE;
    }
}
