package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow that compiled-form code collects, passing its own continuation. */
interface Effect : Flow<Any?>

/** Flow.collect in compiled form: completion is resumed once the collection ends. */
fun Effect.collect(collector: FlowCollector<Any?>, completion: kotlin.coroutines.Continuation<Any?>): Any? =
    suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(completion)
