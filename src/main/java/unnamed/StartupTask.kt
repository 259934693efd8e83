/*
 * Applies one action to the MotionController according to mode. Mode 0 interrupts at Default
 * priority, mode 1 releases only when the Boolean argument is false, and any other mode interrupts
 * at UserInput priority.
 */
package unnamed

class StartupTask(
    private val field: MotionController,
    private val mode: Int,
) : suspend (Any) -> Unit {
    override suspend fun invoke(arg: Any) {
        if (mode == 0) {
            field.interrupt(InputPriority.Default)
        } else if (mode == 1) {
            if (!(arg as Boolean)) {
                field.release()
            }
        } else {
            field.interrupt(InputPriority.UserInput)
        }
    }
}
