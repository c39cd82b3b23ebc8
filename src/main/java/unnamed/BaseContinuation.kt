/*
 * Base class for suspend-function frames: a subclass puts its body in invokeSuspend, and
 * resumeWith drives it. A resume goes to the dispatcher when that dispatcher asks for it, and
 * otherwise runs on the calling thread. Finishing frames are unwound in a loop rather than by
 * recursion, so a long chain completing at once does not deepen the stack.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Compiled form of a suspend function's frame. resumeWith re-enters invokeSuspend, which takes the
 * raw result (the value, or kotlin's failure holder), until it no longer suspends, then hands the
 * outcome to the completion.
 */
abstract class BaseContinuation(completion: kotlin.coroutines.Continuation<*>?) : kotlin.coroutines.Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val completion: kotlin.coroutines.Continuation<Any?>? = completion as kotlin.coroutines.Continuation<Any?>?

    override val context: CoroutineContext = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    final override fun resumeWith(result: Result<Any?>) {
        // A resume goes through the context's dispatcher, like an intercepted continuation.
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { resumeLoop(result) })
        } else {
            resumeLoop(result)
        }
    }

    private fun resumeLoop(result: Result<Any?>) {
        var current = this
        var input = result
        while (true) {
            // Every frame in the chain must have a completion; a null one throws
            // NullPointerException here.
            val next = current.completion!!
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(input.getOrElse { RuntimeHelpers.createFailure(it) })
                // The frame is waiting and a later resumeWith will continue it, so nothing is
                // passed up yet.
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // A completion of this kind goes on in the same loop; any other is resumed.
            if (next is BaseContinuation) {
                current = next
                input = outcome
            } else {
                next.resumeWith(outcome)
                return
            }
        }
    }
}
