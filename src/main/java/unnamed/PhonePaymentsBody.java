package unnamed;

/**
 * A request body carrying a shop, a tab, an after value and a page limit, with value equality over
 * all four. The short constructor always sets limit to 30; the bitmask constructor gives each
 * absent field a default.
 */
public final class PhonePaymentsBody {
    public final String shop;
    public final String tab;
    public final String after;
    public final int limit;

    public static final PhonePaymentsSerializerAccessor Companion = new PhonePaymentsSerializerAccessor();

    /**
     * tab is stored exactly as passed here, with no "all" fallback; that default exists only in
     * the bitmask constructor.
     */
    public PhonePaymentsBody(String shop, String tab, String after) {
        this.shop = shop;
        this.tab = tab;
        this.after = after;
        this.limit = 30;
    }

    // Each bit of seen0 marks a field that was supplied; missing fields take their defaults.
    public PhonePaymentsBody(int seen0, int limit, String shop, String tab, String after) {
        // Bits 1, 2, 4 and 8 stand for shop, tab, after and limit. For example, seen0 of 10 keeps
        // the given tab and limit, while shop and after become null.
        if ((seen0 & 1) == 0) {
            this.shop = null;
        } else {
            this.shop = shop;
        }
        if ((seen0 & 2) == 0) {
            this.tab = "all";
        } else {
            this.tab = tab;
        }
        if ((seen0 & 4) == 0) {
            this.after = null;
        } else {
            this.after = after;
        }
        if ((seen0 & 8) == 0) {
            this.limit = 30;
        } else {
            this.limit = limit;
        }
    }

    @Override
    public String toString() {
        return "TPhonePaymentsBody(shop=" + this.shop + ", tab=" + this.tab + ", after=" + this.after + ", limit=" + this.limit + ")";
    }

    @Override
    public int hashCode() {
        // A null shop or after counts as 0 in the hash, while tab is handed to Hashing.combine as
        // is.
        int result = Hashing.combine((this.shop == null ? 0 : this.shop.hashCode()) * 31, 31, this.tab);
        result = (result + (this.after != null ? this.after.hashCode() : 0)) * 31;
        return Integer.hashCode(this.limit) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PhonePaymentsBody)) return false;
        PhonePaymentsBody that = (PhonePaymentsBody) other;
        if (!Checks.areEqual(this.shop, that.shop)) return false;
        if (!Checks.areEqual(this.tab, that.tab)) return false;
        if (!Checks.areEqual(this.after, that.after)) return false;
        return this.limit == that.limit;
    }
}
