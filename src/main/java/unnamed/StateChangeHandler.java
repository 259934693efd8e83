/*
 * A callback run with a BooleanValue that switches a ToggleState live or not live and starts or
 * stops the work tied to it. It acts only when the new value differs from state.isLive(), so
 * passing the current value again does nothing.
 */
package unnamed;

public final class StateChangeHandler implements BooleanCallback {
    public final ToggleState state;
    public final boolean enabled;
    public final SheetState sheetState;
    public final CollectorKey collectorKey;
    public final Gate gate;
    public final ScopeHolder scopeHolder;
    public final Listener listener;
    public final ContinuationData scope;
    public final Callbacks callbacks;

    public StateChangeHandler(ToggleState state, boolean enabled, SheetState sheetState, CollectorKey collectorKey, Gate gate, ScopeHolder scopeHolder, Listener listener, ContinuationData scope, Callbacks callbacks) {
        this.state = state;
        this.enabled = enabled;
        this.sheetState = sheetState;
        this.collectorKey = collectorKey;
        this.gate = gate;
        this.scopeHolder = scopeHolder;
        this.listener = listener;
        this.scope = scope;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object arg) {
        BooleanValue value = (BooleanValue) arg;
        if (state.isLive() != value.get()) {
            boolean live = value.get();
            // The write must come first, because the check below calls state.isLive() again after
            // it. A live state in a disabled handler is reset rather than collected.
            state.value.setValue(live);
            if (state.isLive() && this.enabled) {
                ToggleHelper.launchCollector(this.sheetState, state, this.collectorKey, this.gate, this.scopeHolder);
            } else {
                ToggleHelper.reset(state);
            }
            // Turning on also launches a LaunchBlock in scope when state.detail() is non-null;
            // turning off calls listener.onChange with null.
            if (value.get()) {
                Detail detail = state.detail();
                if (detail != null) {
                    LaunchBlock launchBlock = new LaunchBlock(callbacks, this.collectorKey, state, detail, this.scopeHolder, null, (byte) 2);
                    PluginInfo.launch$default(this.scope, null, null, launchBlock, 3);
                }
            }
            if (!value.get()) {
                this.listener.onChange(null);
            }
        }
        return UnitValue.INSTANCE;
    }
}
