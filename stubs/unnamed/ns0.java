package unnamed;

/** Kotlin's Function1 under R8's name (link and semantics callbacks); one type with BooleanCallback. */
public interface ns0 extends BooleanCallback {
}
