/*
 * Captures the arguments of a ShapedIconButtons.show call so the call can be replayed: invoke
 * receives the composer and an Integer, passes the stored arguments along with the adjusted
 * changed flags, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2<Object, Object, Object> {
    public final Callback onClick;
    public final ModifierRef modifier;
    public final boolean enabled;
    public final IconButtonColorsRef colors;
    public final ShapeRef shape;
    public final ComposableLambdaRef content;
    public final int flags;
    public final byte mask;

    public ComposeContentLambda(Callback onClick, ModifierRef modifier, boolean enabled,
                                IconButtonColorsRef colors, ShapeRef shape, ComposableLambdaRef content,
                                int flags, int mask) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.content = content;
        this.flags = flags;
        // Only the low 8 bits of mask survive, so for example 0x1FF becomes (byte) -1.
        this.mask = (byte) mask;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument must be a ComposerAdapter and the second a non-null Integer, or the
        // casts and the getClass call below throw.
        ComposerAdapter composer = (ComposerAdapter) o;
        ((Integer) o2).getClass();
        // The low bit of flags is always set before the value goes to Numbers.updateChangedFlags, whatever flags
        // held.
        int i = Numbers.updateChangedFlags(this.flags | 1);

        ShapedIconButtons.show(this.onClick, this.modifier, this.enabled, this.colors, this.shape,
                this.content, composer, i, this.mask);

        return Unit.INSTANCE;
    }
}
