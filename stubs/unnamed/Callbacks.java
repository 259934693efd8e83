package unnamed;

/** compose-foundation's BringIntoViewRequester: asked to show the end of the selection. */
public interface Callbacks {
    void bringSelectionEndIntoView(CollectorKey value, Detail layoutResult, ScopeHolder offsetMapping);
}
