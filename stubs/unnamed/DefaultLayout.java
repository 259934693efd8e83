package unnamed;

/** The value of ViewUtils.DEFAULT_LAYOUT, an object of the inlined image-loading code (origin unknown). */
public final class DefaultLayout {
}
