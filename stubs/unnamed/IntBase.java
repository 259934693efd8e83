package unnamed;

/** The base class EmptyGuard extends: it keeps the int it was made with. */
public class IntBase {
    public final int value;

    public IntBase(int value) {
        this.value = value;
    }
}
