package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A Function2 lambda class of several kinds: the layout node setters (Setter) and, built with a kind, a restart lambda
 * (kind 14: the legal page's draft notice).
 */
public class SetterLambdaGroup implements Function2 {
    private final int changed;

    public SetterLambdaGroup(int changed, byte kind) {
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        StringCodec.noticeBanner(Numbers.updateChangedFlags(changed | 1), (ComposerAdapter) composer);
        return Unit.INSTANCE;
    }
}
