/*
 * Wraps a three-argument press callback in a resumable suspend block that runs it once, with a
 * press scope and the position of a pointer change. invoke builds a fresh instance bound to the
 * caller's continuation through create, then starts it with invokeSuspend. The started flag tells
 * the first run from a resume. Both variant values take the same path; they differ only in the
 * byte copied into each new instance. The block returns the suspend marker when the callback
 * suspends, and otherwise the unit value.
 */
package unnamed

/**
 * Suspend block that calls [onPress] with [pressScope] and the position of
 * [change]; [variant] tells the two uses apart.
 */
class DelayedEmitTask(
    val onPress: ThreeArgFunction,
    val pressScope: PressScope,
    val change: PointerChange,
    completion: TaskContinuation?,
    val variant: Byte,
) : SuspendBlock(2, completion), TwoArgFunction {
    /**
     * Set just before the callback is called, so a later invokeSuspend on this instance is treated
     * as a resume rather than a second call.
     */
    var started = false

    /**
     * Ignores value and copies the callback, scope and change into a new instance bound to
     * completion, with the same variant byte, so each run gets its own started flag.
     */
    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation {
        when (variant.toInt()) {
            0 -> {
                val change = this.change
                return DelayedEmitTask(onPress, this.pressScope, change, completion, 0)
            }
            else -> {
                val change = this.change
                return DelayedEmitTask(onPress, this.pressScope, change, completion, 1)
            }
        }
    }

    /**
     * p1 must be a TaskScope and p2 a TaskContinuation, or the casts throw; the scope only reaches
     * create, which does not use it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val scope = p1 as TaskScope
        val completion = p2 as TaskContinuation
        when (variant.toInt()) {
            0 -> return (create(completion, scope) as DelayedEmitTask).invokeSuspend(unit)
            else -> return (create(completion, scope) as DelayedEmitTask).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        var outcome: Any? = UnitValue.INSTANCE
        val change = this.change
        val pressScope = this.pressScope
        val onPress = this.onPress
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val wasStarted = this.started
                if (wasStarted) {
                    if (wasStarted) {
                        // On a resume a failure result is rethrown; otherwise the unit value is
                        // returned and the block ends.
                        ResultSupport.throwOnFailure(result)
                    } else {
                        CommonLambdas.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    // A failure passed in on the first run is rethrown before the callback is
                    // reached.
                    ResultSupport.throwOnFailure(result)
                    // The position is read when the block starts, not when it is built, and is
                    // handed on as a PackedOffset.
                    val position = change.position
                    val offset = PackedOffset(position)
                    this.started = true
                    // Passing this as the continuation lets the callback resume this same
                    // instance, which then takes the started branch.
                    if (onPress.invoke(pressScope, offset, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val wasStarted = this.started
                if (wasStarted) {
                    if (wasStarted) {
                        ResultSupport.throwOnFailure(result)
                    } else {
                        CommonLambdas.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultSupport.throwOnFailure(result)
                    val position = change.position
                    val offset = PackedOffset(position)
                    this.started = true
                    if (onPress.invoke(pressScope, offset, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
