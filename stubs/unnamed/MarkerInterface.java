package unnamed;

/** An empty marker interface of the inlined library code (origin unknown). */
public interface MarkerInterface {
}
