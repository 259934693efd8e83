package unnamed;

/** An unidentified library config built from a LibraryConfigValue value (variant 0). */
public final class LibraryConfig {
    public final LibraryConfigValue value;

    public LibraryConfig(LibraryConfigValue value, byte variant) {
        this.value = value;
    }
}
