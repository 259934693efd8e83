package unnamed;

public abstract class DefaultConfigHolder {
    /**
     * Created once when the class initializes from LibraryConfigValue.shared and shared by every reader.
     */
    public static final LibraryConfig defaultConfig;

    static {
        LibraryConfigValue config = LibraryConfigValue.shared;
        defaultConfig = new LibraryConfig(config, (byte) 0);
    }
}
