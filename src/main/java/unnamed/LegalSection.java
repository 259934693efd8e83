/*
 * Holds four strings, headerEn, paragraphEn, headerBn and paragraphBn, each set from a presence
 * bitmask, and compares and hashes sections by all four.
 */
package unnamed;

public final class LegalSection {
    public static final SerializerAccessor Companion = new SerializerAccessor();

    public final String headerEn;
    public final String paragraphEn;
    public final String headerBn;
    public final String paragraphBn;

    // Each bit of seen1 marks a field that was supplied; missing fields default to an empty string.
    public LegalSection(int seen1, String header_en, String paragraph_en, String header_bn, String paragraph_bn) {
        // Bit values 1, 2, 4 and 8 map to headerEn, paragraphEn, headerBn and paragraphBn. For
        // example, seen1 of 5 keeps both headers and leaves both paragraphs empty. A set bit
        // copies the argument as given, so that field can be null.
        if ((seen1 & 1) == 0) {
            this.headerEn = "";
        } else {
            this.headerEn = header_en;
        }
        if ((seen1 & 2) == 0) {
            this.paragraphEn = "";
        } else {
            this.paragraphEn = paragraph_en;
        }
        if ((seen1 & 4) == 0) {
            this.headerBn = "";
        } else {
            this.headerBn = header_bn;
        }
        if ((seen1 & 8) == 0) {
            this.paragraphBn = "";
        } else {
            this.paragraphBn = paragraph_bn;
        }
    }

    @Override
    public String toString() {
        return "TLegalSection(hEn=" + headerEn + ", pEn=" + paragraphEn + ", hBn=" + headerBn + ", pBn=" + paragraphBn + ")";
    }

    @Override
    public int hashCode() {
        // The hash starts from headerEn's hash times 31, folds in paragraphEn and then headerBn
        // through Hashing.combine with factor 31, and finally adds paragraphBn's hash. equals
        // below checks the same four fields in the same order.
        int result = headerEn.hashCode() * 31;
        result = Hashing.combine(result, 31, paragraphEn);
        result = Hashing.combine(result, 31, headerBn);
        return paragraphBn.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegalSection)) {
            return false;
        }
        LegalSection that = (LegalSection) other;
        if (!Checks.areEqual(this.headerEn, that.headerEn)) {
            return false;
        }
        if (!Checks.areEqual(this.paragraphEn, that.paragraphEn)) {
            return false;
        }
        if (!Checks.areEqual(this.headerBn, that.headerBn)) {
            return false;
        }
        return Checks.areEqual(this.paragraphBn, that.paragraphBn);
    }
}
