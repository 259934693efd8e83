package unnamed;

/** An R8-merged holder of two values (a forward/reverse converter pair, variant 11), kept as given. */
public final class Scheduler {
    public final Object first;
    public final Object second;
    public final byte variant;

    public Scheduler(Object first, Object second, byte variant) {
        this.first = first;
        this.second = second;
        this.variant = variant;
    }
}
