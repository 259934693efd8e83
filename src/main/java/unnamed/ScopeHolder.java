/*
 * Holds one scope handle, fixed at construction, and returns it from getScope.
 */
package unnamed;

public final class ScopeHolder implements ScopeProvider {
    public final ScopeHandle scope;

    public ScopeHolder(ScopeHandle scope) {
            super();
            this.scope = scope;
    }

    @Override
    public final ScopeHandle getScope() {
            return this.scope;
    }
}
