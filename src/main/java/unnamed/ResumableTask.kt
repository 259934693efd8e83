/*
 * Packs five resumable suspend steps into one class, chosen by a variant byte. Variant 0 handles a
 * packed offset on a gesture node's state, 1 runs a user-input mutation of that state, 2 and 3
 * settle it with the flag true or false, and 4 animates an animated value to an offset. invoke or
 * create builds a fresh instance for each run, carrying the target and the packed offset along
 * with the caller's continuation. invokeSuspend starts the chosen step once and marks the instance
 * started; a later resume only rethrows a failure result and returns. Variant 0 returns the
 * handler's result, the others the suspend marker or the unit value.
 */
package unnamed

/**
 * Suspend block shared by several gesture and animation steps; [variant] selects
 * which step runs and [target] holds the object that step works on.
 */
class LockRequest : SuspendBlock, TwoArgFunction {
    /**
     * False until a step has been started on this instance; invokeSuspend checks it to tell a
     * first run from a resume.
     */
    var started = false
    val variant: Byte
    /**
     * A GestureNode for variants 0 to 3 and an AnimatedValue for variant 4; create and
     * invokeSuspend cast it by variant, so a target of the other type throws ClassCastException.
     */
    val target: Any
    /**
     * Packed offset the step uses; the second constructor leaves it at zero until create or invoke
     * assigns it.
     */
    var offset: Long = 0

    /**
     * Used for variants 1 to 4, which receive their offset at construction and copy it on each
     * create.
     */
    constructor(target: Any, offset: Long, completion: TaskContinuation?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.target = target
        this.offset = offset
    }

    /**
     * Builds variant 0, whose offset is assigned afterwards from the argument it is invoked with.
     */
    constructor(node: GestureNode, completion: TaskContinuation?) : super(2, completion) {
        this.variant = 0
        this.target = node
    }

    /**
     * Variant 0 takes the offset from value, which must be a PackedOffset; variants 1 to 4 ignore
     * value and copy this instance's offset.
     */
    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation {
        val variant = this.variant
        val target = this.target
        when (variant.toInt()) {
            0 -> {
                val task = LockRequest(target as GestureNode, completion)
                task.offset = (value as PackedOffset).packedValue
                return task
            }
            1 -> return LockRequest(target as GestureNode, this.offset, completion, 1)
            2 -> return LockRequest(target as GestureNode, this.offset, completion, 2)
            3 -> return LockRequest(target as GestureNode, this.offset, completion, 3)
            else -> return LockRequest(target as AnimatedValue, this.offset, completion, 4)
        }
    }

    /**
     * Variant 0 reads the packed offset from p1 and builds its instance directly; the other
     * variants treat p1 as a scope and go through create, which ignores it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        when (variant.toInt()) {
            0 -> {
                val packed = (p1 as PackedOffset).packedValue
                val completion = p2 as TaskContinuation
                val task = LockRequest(target as GestureNode, completion)
                task.offset = packed
                return task.invokeSuspend(unit)
            }
            1 -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LockRequest).invokeSuspend(unit)
            }
            2 -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LockRequest).invokeSuspend(unit)
            }
            3 -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LockRequest).invokeSuspend(unit)
            }
            else -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LockRequest).invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        var outcome: Any? = UnitValue.INSTANCE
        val target = this.target
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                var value = result
                val wasStarted = this.started
                if (wasStarted) {
                    if (wasStarted) {
                        ResultSupport.throwOnFailure(value)
                    } else {
                        CommonLambdas.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultSupport.throwOnFailure(value)
                    val packed = this.offset
                    val node = target as GestureNode
                    // started is set before the handler runs, so if the handler suspends and later
                    // resumes this instance, the started branch is taken.
                    this.started = true
                    // Unlike the other variants, variant 0 returns the handler's own result
                    // whether or not it suspended.
                    value = GestureActions.handleOffset(node.gestureState, packed, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            1 -> {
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
                    val state = (target as GestureNode).gestureState
                    // The mutation carries the stored offset with a null second argument and runs
                    // at user-input priority.
                    val mutation = OffsetMutation(this.offset, null)
                    this.started = true
                    if (state.mutate(InputPriority.UserInput, mutation, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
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
                    val state = (target as GestureNode).gestureState
                    val packed = this.offset
                    this.started = true
                    // Variants 2 and 3 differ only in the flag passed to settle: true here, false
                    // in variant 3.
                    if (state.settle(packed, true, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            3 -> {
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
                    val state = (target as GestureNode).gestureState
                    val packed = this.offset
                    this.started = true
                    if (state.settle(packed, false, this) === suspended) {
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
                    val animated = target as AnimatedValue
                    val packed = this.offset
                    // The stored Long is wrapped back into a PackedOffset to serve as the
                    // animation's destination.
                    val destination = PackedOffset(packed)
                    val spec = MotionDefaults.OFFSET_SPRING
                    this.started = true
                    // Yields the suspend marker while the animation is suspended; otherwise the
                    // block ends with the unit value.
                    if (AnimatedValue.animateToDefault(animated, destination, spec, this, 12) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
