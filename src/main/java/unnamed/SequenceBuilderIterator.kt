/*
 * Drives a builder coroutine lazily as an iterator. hasNext resumes the stored step until the
 * block either yields a value (READY) or returns (DONE), and next hands out that value and resets
 * to NOT_READY. The same object is the coroutine's completion, so its resumeWith marks DONE when
 * the block finishes.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The iterator of a sequence builder (kotlin's SequenceBuilderIterator): the builder block runs as
 * a coroutine with this as receiver, [nextStep] is its next step, and each [yield] hands one value to
 * [next].
 */
class SequenceBuilderIterator : Iterator<Any?>, Continuation<Unit> {
    @JvmField
    var nextStep: Continuation<Unit>? = null
    private var state = NOT_READY
    private var nextValue: Any? = null

    override fun hasNext(): Boolean {
        while (true) {
            when (state) {
                READY -> return true
                DONE -> return false
                else -> {
                    // In the NOT_READY state a stored step must exist; iteration cannot begin
                    // until nextStep has been set.
                    val step = nextStep!!
                    // Cleared before resuming so a step is never resumed twice; the next yield
                    // stores a new one.
                    nextStep = null
                    step.resumeWith(Result.success(Unit))
                }
            }
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        // Resetting the state makes the next hasNext run the block again, up to its following
        // yield.
        state = NOT_READY
        val value = nextValue
        nextValue = null
        return value
    }

    suspend fun yield(value: Any?) {
        nextValue = value
        state = READY
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            nextStep = continuation
            COROUTINE_SUSPENDED
        }
    }

    override fun resumeWith(result: Result<Unit>) {
        // An exception thrown by the block is rethrown here, inside the hasNext caller's resume,
        // before DONE is set.
        result.getOrThrow()
        state = DONE
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    private companion object {
        const val NOT_READY = 0
        const val READY = 1
        const val DONE = 2
    }
}
