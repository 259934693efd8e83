package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The SMS of one day inside the day card (a composable lambda): DaySms, each row handing its id to onClick. */
public final class ListLambda implements Function2<Object, Object, Object> {
    public final List events;
    public final boolean enabled;
    public final BooleanCallback onClick;

    public ListLambda(List events, boolean enabled, BooleanCallback onClick, byte kind) {
        this.events = events;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        RootViewsKt.DaySms(events, enabled, onClick, ((ComposerAdapter) composer).real, 0);
        return Unit.INSTANCE;
    }
}
