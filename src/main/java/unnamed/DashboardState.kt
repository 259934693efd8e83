package unnamed

/**
 * The root screen's state, as far as the settings page reads it: the last update check and the key its status
 * refresh follows. The root screen's issue adds the rest of its fields.
 */
data class DashboardState(
    val update: UpdateState = UpdateState(UpdateStatus.Unknown),
    val refreshKey: Long? = null,
)
