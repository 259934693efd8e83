package unnamed;

/** compose-ui's FocusState as CoreTextField's focus callback reads it: get() = isFocused. */
public interface BooleanValue {
    boolean get();
}
