package unnamed;

/** compose-foundation's TextFieldSelectionManager as the focus callback uses it: onChange(null) = deselect(). */
public interface Listener {
    void onChange(Object position);
}
