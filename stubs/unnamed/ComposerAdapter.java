package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

/**
 * Stands in for androidx.compose.runtime.Composer under the names the app's compiled composables call: it hands every
 * call on to the real composer. ComposerAdapter, UiComposer and Composer are one class chain, always created as its
 * most derived class by wrap, so each cast in the composable lambdas passes. The fields the code reads (inserting,
 * compoundKeyHash) are refreshed after each call that can move the group stack.
 */
public class ComposerAdapter {
    public final Composer real;
    public boolean inserting;
    public long compoundKeyHash;

    protected ComposerAdapter(Composer real) {
        this.real = real;
        sync();
    }

    /** The adapter over a composer the runtime hands in; an adapter is returned as it is. */
    public static ComposerAdapter wrap(Object composer) {
        return composer instanceof ComposerAdapter ? (ComposerAdapter) composer : new unnamed.Composer((Composer) composer);
    }

    protected void sync() {
        inserting = real.getInserting();
        compoundKeyHash = real.getCompositeKeyHashCode();
    }

    public final void startRestartGroup(int key) {
        real.startRestartGroup(key);
        sync();
    }

    /** The restart lambda is read from the returned scope's updateBlock only when the runtime restarts the group. */
    public final Scope endRestartGroup() {
        ScopeUpdateScope updateScope = real.endRestartGroup();
        sync();
        if (updateScope == null) {
            return null;
        }
        Scope scope = new Scope();
        updateScope.updateScope((composer, changed) -> {
            scope.updateBlock.invoke(wrap(composer), changed);
            return Unit.INSTANCE;
        });
        return scope;
    }

    public final boolean changed(Object value) {
        return real.changed(value);
    }

    public final boolean changedInt(int value) {
        return real.changed(value);
    }

    public final boolean changedFlag(boolean value) {
        return real.changed(value);
    }

    public final boolean changedInstance(Object value) {
        return real.changedInstance(value);
    }

    /** The app's calls pass the force bit first; the real method takes it second. */
    public final boolean shouldExecute(int forceBit, boolean parametersChanged) {
        boolean execute = real.shouldExecute(parametersChanged, forceBit);
        sync();
        return execute;
    }

    public final void startReplaceGroup(int key) {
        real.startReplaceGroup(key);
        sync();
    }

    /** Closes a node opened by startReusableNode when isNode, a replace group otherwise. */
    public final void endGroup(boolean isNode) {
        if (isNode) {
            real.endNode();
        } else {
            real.endReplaceGroup();
        }
        sync();
    }

    public final void skipToGroupEnd() {
        real.skipToGroupEnd();
        sync();
    }

    public final Object consume(CompositionKey key) {
        return key.wrap(real.consume(key.local));
    }

    public final CompositionLocalMapRef currentLocals() {
        return new CompositionLocalMapRef(real.getCurrentCompositionLocalMap());
    }

    public final void startReusableNode() {
        real.startReusableNode();
        sync();
    }

    public final void createNode(NodeFactory factory) {
        real.createNode(((NodeConstructorRef) factory).real);
        sync();
    }

    public final void useNode() {
        real.useNode();
        sync();
    }

    /** The runtime's empty marker comes back as Slots.empty, so the code's identity test finds it. */
    public final Object rememberedValue() {
        Object value = real.rememberedValue();
        return value == Composer.Companion.getEmpty() ? Slots.empty : value;
    }

    public final void updateRememberedValue(Object value) {
        real.updateRememberedValue(value);
    }

    /** ScreenContentLambda's names for startReplaceGroup and skipToGroupEnd. */
    public final void startGroup(int key) {
        startReplaceGroup(key);
    }

    public final void skipCurrentGroup() {
        skipToGroupEnd();
    }
}
