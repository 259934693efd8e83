package unnamed;

/** Kotlin's Function0 under R8's name (onBack, onRetry, onClick); one type with Callback. */
public interface cs0 extends Callback {
}
