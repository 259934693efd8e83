package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one composable call so it can be re-run later with a composer, passing
 * the same captured values each time.
 */
public final class ComposeContentLambda implements Function2<Object, Object, Object> {
    public final Callback content;
    public final ModifierRef modifier;
    public final boolean enabled;
    public final IconButtonColorsRef painter;
    public final ShapeRef shape;
    public final ComposableLambdaRef elevation;
    public final int flags;
    public final byte stateCode;

    public ComposeContentLambda(Callback content, ModifierRef modifier, boolean enabled,
                                IconButtonColorsRef painter, ShapeRef shape, ComposableLambdaRef elevation,
                                int flags, int stateCode) {
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.painter = painter;
        this.shape = shape;
        this.elevation = elevation;
        this.flags = flags;
        // Narrowed to a byte, so values outside -128..127 wrap; 300 is stored as 44.
        this.stateCode = (byte) stateCode;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ComposerAdapter composer = (ComposerAdapter) o;
        ((Integer) o2).getClass();
        // The low bit of flags is always set before the value goes to Numbers.updateChangedFlags, whatever flags
        // held.
        int i = Numbers.updateChangedFlags(this.flags | 1);

        ShapedIconButtons.show(this.content, this.modifier, this.enabled, this.painter, this.shape,
                this.elevation, composer, i, this.stateCode);

        return Unit.INSTANCE;
    }
}
