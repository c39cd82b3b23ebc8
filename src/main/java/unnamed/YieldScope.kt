package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The receiver of a sequence builder: what a compiled-form sequence body yields to. */
typealias YieldScope = SequenceScope<Any?>

/** yield in compiled form: hands value to the sequence; completion resumes at the next request. */
fun YieldScope.yieldValue(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): Any? {
    val step: suspend YieldScope.() -> Unit = { yield(value) }
    return step.startCoroutineUninterceptedOrReturn(this, completion)
}
