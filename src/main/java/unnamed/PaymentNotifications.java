package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

/** The payment banners posted lately: amount in hundredths to (notification id, posted at ms). */
public final class PaymentNotifications {
    public static final ConcurrentHashMap<Long, Pair<Integer, Long>> cache = new ConcurrentHashMap<>();

    private PaymentNotifications() {
    }
}
