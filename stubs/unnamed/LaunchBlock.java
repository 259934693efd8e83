package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block (kind 2) CoreTextField launches on focus: bring the selection end into view; kind 4 is
 * the register() body of lifecycle's LifecycleCoroutineScopeImpl.
 */
public final class LaunchBlock implements Function2<Object, Continuation<? super Unit>, Object> {
    public final Callbacks requester;
    public final CollectorKey value;
    public final ToggleState state;
    public final Detail layoutResult;
    public final ScopeHolder offsetMapping;

    /**
     * The completion and kind are ignored.
     */
    public LaunchBlock(Callbacks requester, CollectorKey value, ToggleState state, Detail layoutResult,
            ScopeHolder offsetMapping, Continuation<?> completion, byte kind) {
        this.requester = requester;
        this.value = value;
        this.state = state;
        this.layoutResult = layoutResult;
        this.offsetMapping = offsetMapping;
    }

    /**
     * Runs the body directly and never returns COROUTINE_SUSPENDED, unlike a Kotlin suspend
     * lambda, which can suspend.
     */
    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        if (lifecycleScope != null) {
            return lifecycleScope.register();
        }
        requester.bringSelectionEndIntoView(value, layoutResult, offsetMapping);
        return Unit.INSTANCE;
    }

    private LifecycleScope lifecycleScope;

    public LaunchBlock(LifecycleScope scope, Continuation<?> completion, byte kind) {
        this(null, null, null, null, null, completion, kind);
        this.lifecycleScope = scope;
    }
}
