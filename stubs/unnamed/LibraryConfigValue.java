package unnamed;

/** An unidentified library value with a shared instance j. */
public final class LibraryConfigValue {
    public static final LibraryConfigValue shared = new LibraryConfigValue();

    private LibraryConfigValue() {
    }
}
