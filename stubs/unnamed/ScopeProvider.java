package unnamed;

/** The owner of a scope: a coroutine scope's holder (ScopeHolder) or a view tree's owner (LayoutUtils' tag). */
public interface ScopeProvider {
    ScopeHandle getScope();
}
