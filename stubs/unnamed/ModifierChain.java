package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** compose-ui's Modifier under the name MathUtils uses: a real modifier chain, with then() as applyTo. */
public final class ModifierChain implements Modifier {
    public final Modifier modifier;

    public ModifierChain(Modifier modifier) {
        this.modifier = modifier;
    }

    /**
     * Each call makes a new wrapper without equals, so equal chains compare unequal, unlike
     * compose-ui's combined modifiers.
     */
    public ModifierChain applyTo(Object other) {
        return new ModifierChain(modifier.then((Modifier) other));
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return modifier.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
        return modifier.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Element, Boolean> predicate) {
        return modifier.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Element, Boolean> predicate) {
        return modifier.all(predicate);
    }
}
