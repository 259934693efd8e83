package unnamed;

import androidx.compose.runtime.MutableState;

/** The clear-history row's click: opens the confirmation. */
public final class ClearLambda implements Action {
    public final MutableState<Boolean> show;
    public final byte kind;

    public ClearLambda(MutableState<Boolean> show, byte kind) {
        this.show = show;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke() {
        show.setValue(true);
        return kotlin.Unit.INSTANCE;
    }
}
