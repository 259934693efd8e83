package unnamed

/** The alert channels the user can switch, with the ids DravoVioApplication creates them under. */
enum class NotificationChannelType(@JvmField val channelId: String) {
    Payments("payments_banner"),
    NeedsOk("alerts_needs_ok"),
    Reports("alerts_report"),
    SendBack("alerts_send_back"),
}

/**
 * What the system allows: app notifications on or off, and the channels it has muted. NotificationHelper reads
 * notificationsEnabled/disabled/allEnabled/disabledAmong, the settings screen masterOn/systemOff/anyBlocked.
 */
data class DeviceStatus(
    @JvmField val disabled: Set<NotificationChannelType>,
    @JvmField val notificationsEnabled: Boolean,
) {
    val systemOff: Set<NotificationChannelType> get() = disabled
    val masterOn: Boolean get() = notificationsEnabled

    /** The muted channels among [channels], in channel order. */
    fun disabledAmong(channels: Set<*>): List<NotificationChannelType> = disabled.filter { it in channels }

    /** Whether every one of [channels] can alert; none can while app notifications are off. */
    fun allEnabled(channels: Set<*>): Boolean = notificationsEnabled && disabledAmong(channels).isEmpty()

    fun anyBlocked(channels: Set<NotificationChannelType>): Boolean = !allEnabled(channels)
}
