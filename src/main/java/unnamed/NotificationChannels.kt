package unnamed

import kotlin.enums.EnumEntries

/** The alert channels a user can switch in settings, under the ids DravoVioApplication creates them with. */
enum class NotificationChannelType(@JvmField val channelId: String) {
    Payments("payments_banner"),
    NeedsOk("alerts_needs_ok"),
    Reports("alerts_report"),
    SendBack("alerts_send_back");

    /** The settings screen's name for [channelId]. */
    val id: String get() = channelId

    companion object {
        /** [entries], read from Java as a static field. */
        @JvmField val ENTRIES: EnumEntries<NotificationChannelType> = entries
    }
}

/**
 * What the system allows the app's notifications at one moment: whether they are on at all, and the channels the user
 * turned off in system settings. The settings screen reads the same two values as masterOn and systemOff.
 */
class DeviceStatus(@JvmField val disabled: Set<NotificationChannelType>, @JvmField val notificationsEnabled: Boolean) {
    val masterOn: Boolean get() = notificationsEnabled
    val systemOff: Set<NotificationChannelType> get() = disabled

    /** Notifications are on and none of [wanted] is turned off. */
    fun allEnabled(wanted: Set<NotificationChannelType>): Boolean = notificationsEnabled && disabled.none { it in wanted }

    fun anyBlocked(wanted: Set<NotificationChannelType>): Boolean = !allEnabled(wanted)

    /** The channels of [wanted] that are turned off, in channel order. */
    fun disabledAmong(wanted: Set<NotificationChannelType>): List<NotificationChannelType> = disabled.filter { it in wanted }
}

/** The recent payment banners AppBootstrap.showNotification reuses an id from: the one map of PaymentNotifications. */
object RoundCache {
    @JvmField val recent = PaymentNotifications.cache
}

/** Amounts in alert texts, written as everywhere else in the app. */
object Formats {
    @JvmStatic fun formatAmount(amount: Double, banglaDigits: Boolean): String = PriceFormatter.format(amount, banglaDigits)
}
