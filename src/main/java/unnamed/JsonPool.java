/*
 * Reads the pool size once at class load from a system property. It falls back to 2097152 when the
 * property is absent, is not a base-10 integer, or the lookup throws.
 */
package unnamed;

public abstract class JsonPool {
    public static final int poolSize;

    static {
        Object fallback = null;
        Object parsed;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            if (property != null) {
                parsed = StringExtensions.toIntOrNull(property, 10);
            } else {
                parsed = null;
            }
        } catch (Throwable e) {
            // Any throwable is captured as a FailureResult, so class initialization itself does
            // not fail.
            parsed = new FailureResult(e);
        }
        // Missing, unparsable or failing lookups fall back to the default size.
        Integer integer = (Integer) (!(parsed instanceof FailureResult) ? parsed : fallback);
        poolSize = integer != null ? integer.intValue() : 2097152;
    }
}
