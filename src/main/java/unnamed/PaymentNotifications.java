package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The payment banners posted lately: amount in hundredths to (notification id, posted at ms). */
public final class PaymentNotifications {
    public static final ConcurrentHashMap<Long, ValuePair> cache = new ConcurrentHashMap<>();

    private PaymentNotifications() {
    }
}
