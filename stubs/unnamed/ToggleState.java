package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** compose-foundation's internal LegacyTextFieldState: focus (value), the open input session and the layout result. */
public final class ToggleState {
    public final MutableState<Boolean> value =
            SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public SheetState inputSession;
    public Detail layoutResult;

    public boolean isLive() {
        return value.getValue();
    }

    public Detail detail() {
        return layoutResult;
    }
}
