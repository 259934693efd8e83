package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;

/**
 * Stands in for androidx.compose.runtime's rememberComposableLambda. The runtime invokes the lambda with the real
 * composer, and the app's blocks cast it to the adapter, so the block is wrapped to swap the adapter in.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static ComposableLambda create(int key, Object block, ComposerAdapter composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, new Block(block), composer.real, 0);
    }

    /** The name ScreenContentLambda calls create by. */
    public static ComposableLambda composableLambda(int key, Object block, ComposerAdapter composer) {
        return create(key, block, composer);
    }

    private static final class Block implements Function2<Object, Object, Unit>, Function3<Object, Object, Object, Unit>,
            FunctionBase<Unit> {
        private final Object block;

        Block(Object block) {
            this.block = block;
        }

        /** Kotlin's casts to a function type check this arity, which would otherwise be 2 for every block. */
        @Override
        public int getArity() {
            return block instanceof Function3 ? 3 : 2;
        }

        @Override
        public Unit invoke(Object composer, Object changed) {
            ((Function2) block).invoke(ComposerAdapter.wrap(composer), changed);
            return Unit.INSTANCE;
        }

        @Override
        public Unit invoke(Object scope, Object composer, Object changed) {
            ((Function3) block).invoke(scope, ComposerAdapter.wrap(composer), changed);
            return Unit.INSTANCE;
        }
    }

    /** A block of the app's code as the runtime invokes it, with the composer adapter swapped in. */
    public static Object adapt(Object block) {
        return new Block(block);
    }

    /** composableLambdaInstance: a composable lambda held in a static field (the compiler's ComposableSingletons). */
    public static ComposableLambda instance(int key, Object block) {
        return ComposableLambdaKt.composableLambdaInstance(key, false, new Block(block));
    }

    /** TransactionScreens.kt's name for create. */
    public static ComposableLambda remember(int key, Object block, ComposerAdapter composer) {
        return create(key, block, composer);
    }
}
