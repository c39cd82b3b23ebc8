package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** A shared flow, with its collect in compiled form. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface CompiledSharedFlow : SharedFlow<Any?> {
    companion object {
        /**
         * Collects flow into collector. A resume through the ResumeContinuation made here (label
         * with its top bit set) means the collection ended: its stored result is returned or thrown.
         */
        @JvmStatic
        fun collect(flow: CompiledSharedFlow, collector: FlowCollector<Any?>?, completion: kotlin.coroutines.Continuation<Any?>): Any? {
            if (completion is ResumeContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                completion.label -= Int.MIN_VALUE
                RuntimeHelpers.throwOnFailure(completion.result)
                return completion.result
            }
            val state = ResumeContinuation(flow, completion)
            state.target = flow
            state.collector = collector
            state.label = 1
            return suspend { flow.collect(collector!!) }.startCoroutineUninterceptedOrReturn(state)
        }
    }
}
