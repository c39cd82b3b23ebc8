/*
 * Starts a one-shot coroutine that yields value on the sequence scope, with completion as its
 * continuation. The result is either COROUTINE_SUSPENDED or the block's own return value.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** yield in compiled form: hands value to the sequence; completion resumes at the next request. */
fun SequenceScope<Any?>.yieldValue(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): Any? {
    val step: suspend SequenceScope<Any?>.() -> Unit = { yield(value) }
    return step.startCoroutineUninterceptedOrReturn(this, completion)
}
