/*
 * Wraps an int value; UNSET is a shared instance holding -1.
 */
package unnamed;

public final class EmptyGuard extends IntBase {
    public static final EmptyGuard UNSET = new EmptyGuard(-1);

    public EmptyGuard(int value) {
        super(value);
    }
}
