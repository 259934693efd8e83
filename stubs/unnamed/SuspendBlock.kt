// Kotlin's compiled-coroutine internals (SuspendLambda, its Continuation and function types) under the names the
// app's lambdas use.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

typealias TaskContinuation = Continuation<Any?>

typealias TaskScope = CoroutineScope

typealias TwoArgFunction = (Any?, Any?) -> Any?

typealias ThreeArgFunction = (Any?, Any?, Any?) -> Any?

object SuspendMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/**
 * Kotlin's SuspendLambda is internal, so this takes its place; create takes the completion first, as the
 * app's subclasses override it. Resuming runs the next step and hands its outcome on to the completion,
 * as BaseContinuationImpl does.
 */
abstract class SuspendBlock(arity: Int, private val completion: TaskContinuation?) : TaskContinuation {
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(completion: TaskContinuation, value: Any?): TaskContinuation

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        // invokeSuspend expects the boxed form: the value itself, or a failure for throwOnFailure.
        val boxed = result.exceptionOrNull()?.let { ResultSupport.createFailure(it) } ?: result.getOrNull()
        val outcome = runCatching { invokeSuspend(boxed) }
        if (outcome.getOrNull() === COROUTINE_SUSPENDED) return
        completion!!.resumeWith(outcome)
    }
}
