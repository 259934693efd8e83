package unnamed;

/** compose-foundation's internal startInputSession/endInputSession of CoreTextField. */
public final class ToggleHelper {
    private ToggleHelper() {
    }

    /**
     * Stores the service; opens no real session.
     */
    public static void launchCollector(SheetState service, ToggleState state, CollectorKey value, Gate imeOptions,
            ScopeHolder offsetMapping) {
        state.inputSession = service;
    }

    public static void reset(ToggleState state) {
        state.inputSession = null;
    }
}
