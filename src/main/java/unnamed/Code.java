/*
 * Wraps one text value as a markdown node whose equality, hash and string form all come from that
 * text, so two instances holding equal text compare equal and hash alike.
 */
package unnamed;

public final class Code implements MarkdownNode {

    public final String text;

    public Code(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance returns true at once; otherwise only another Code whose text is equal
        // matches.
        if (this != other) {
            if (other instanceof Code) {
                Code code = (Code) other;
                if (text.equals(code.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return text.hashCode();
    }

    @Override
    public final String toString() {
        return Checks.concat("Code(text=", text, ")");
    }
}
