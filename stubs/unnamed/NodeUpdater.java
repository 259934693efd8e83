package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Stands in for androidx.compose.runtime's Updater.set and Updater.reconcile, whose JVM names Java cannot call. */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    /** Sets the value on the node when inserting or when it differs from the one remembered; wrappers are unwrapped. */
    public static void set(NodeSetter setter, ComposerAdapter composer, Object value) {
        Object v = value instanceof Ref ? ((Ref) value).real : value;
        Composer c = composer.real;
        if (c.getInserting() || !Objects.equals(c.rememberedValue(), v)) {
            c.updateRememberedValue(v);
            c.apply(v, (Function2) setter.real);
        }
    }

    public static void applyKeyHash(ComposerAdapter composer) {
        Function1 assertion = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        composer.real.apply(Unit.INSTANCE, (Function2<Object, Unit, Unit>) (node, unit) -> {
            assertion.invoke(node);
            return Unit.INSTANCE;
        });
    }

    public static void reconcile(ComposerAdapter composer) {
        applyKeyHash(composer);
    }
}
