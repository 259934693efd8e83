package unnamed;

/** A five-part string concatenation. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
