package unnamed;

import androidx.compose.runtime.Composer;

/** R8's name for the Composer adapter (see Composer2): the short member names, with S = inserting, T = compoundKeyHash. */
public class jt0 extends Composer2 {
    public boolean S;
    public long T;

    protected jt0(Composer real) {
        super(real);
    }

    @Override
    protected void sync() {
        super.sync();
        S = inserting;
        T = compoundKeyHash;
    }

    public final boolean N(int forceBit, boolean parametersChanged) {
        return shouldExecute(forceBit, parametersChanged);
    }

    public final void Q() {
        skipToGroupEnd();
    }

    public final CompositionLocalMapRef l() {
        return currentLocals();
    }

    public final void Z() {
        startReusableNode();
    }

    public final void k(NodeFactory factory) {
        createNode(factory);
    }

    public final void i0() {
        useNode();
    }

    public final void p(boolean isNode) {
        endGroup(isNode);
    }

    public final Object j(CompositionKey key) {
        return consume(key);
    }

    public final void W(int key) {
        startReplaceGroup(key);
    }

    public final void X(int key) {
        startRestartGroup(key);
    }

    public final boolean f(Object value) {
        return changed(value);
    }

    public final boolean g(boolean value) {
        return changedFlag(value);
    }

    public final boolean d(int value) {
        return real.changed(value);
    }

    public final boolean h(Object value) {
        return changedInstance(value);
    }

    public final Object K() {
        return rememberedValue();
    }

    public final void f0(Object value) {
        updateRememberedValue(value);
    }

    /** endRestartGroup: the restart lambda is read from the returned RestartLambdaHolder's d when the runtime restarts the group. */
    public final RestartLambdaHolder r() {
        Scope scope = endRestartGroup();
        if (scope == null) {
            return null;
        }
        RestartLambdaHolder restart = new RestartLambdaHolder();
        scope.updateBlock = (composer, changed) -> restart.d.invoke(composer, changed);
        return restart;
    }
}
