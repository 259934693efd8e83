package unnamed;

/** The Composer adapter's name in ContentLambda, the most derived class of the chain ComposerAdapter.wrap creates. */
public final class Composer extends UiComposer {
    Composer(androidx.compose.runtime.Composer real) {
        super(real);
    }

    public final void startNode() {
        startReusableNode();
    }
}
