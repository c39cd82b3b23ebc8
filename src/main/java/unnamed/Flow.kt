/*
 * Flow contract written with an explicit continuation instead of a suspend function.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow in compiled form: collect hands every value to collector and returns the result, or
 * COROUTINE_SUSPENDED and later resumes completion.
 */
interface Flow {
    fun collect(collector: FlowCollector<Any?>?, completion: kotlin.coroutines.Continuation<Any?>): Any?
}
