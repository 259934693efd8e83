package unnamed;

public abstract class DefaultConfigHolder {
    /**
     * Created once when the class initializes from bi.j and shared by every reader.
     */
    public static final ef0 defaultConfig;

    static {
        bi config = bi.j;
        defaultConfig = new ef0(config, (byte) 0);
    }
}
