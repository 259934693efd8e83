package unnamed;

/** A navigation item's icon and label. */
public final class BadgeInfo {
    public final int iconRes;
    public final String label;

    public BadgeInfo(int iconRes, String label) {
        this.iconRes = iconRes;
        this.label = label;
    }
}
