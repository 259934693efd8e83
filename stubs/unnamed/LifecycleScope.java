package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

/** Stands in for lifecycle's lifecycleScope as MainActivity inlines it: a LifecycleCoroutineScopeImpl over the holder's Lifecycle. */
public final class LifecycleScope implements CoroutineScope {
    private final Lifecycle lifecycle;
    private final LifecycleCoroutineScopeImpl real;

    public LifecycleScope(ActivityHolder holder, ScopeContext context) {
        this.lifecycle = holder.lifecycle;
        this.real = new LifecycleCoroutineScopeImpl(lifecycle, context.real);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return real.getCoroutineContext();
    }

    /** The body register() launches: observe the lifecycle, or end at once when it is already destroyed. */
    public Object register() {
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            lifecycle.addObserver(real);
        } else {
            JobKt.cancel(real.getCoroutineContext(), null);
        }
        return Unit.INSTANCE;
    }
}
