package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow.collect in compiled form: completion is resumed once the collection ends. */
fun Flow<Any?>.collect(collector: FlowCollector<Any?>, completion: kotlin.coroutines.Continuation<Any?>): Any? =
    suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(completion)
