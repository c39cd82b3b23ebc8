package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Body of a combined flow in compiled form: collects every flow and, once each has a value, hands
 * the latest values (in an array from makeArray) to merge on every new value.
 */
class CombinedFlow(
    val flows: Array<Flow>,
    val makeArray: () -> Array<Any?>,
    val merge: Function3<Any?, Any?, Any?, Any?>,
    val collector: FlowCollector<Any?>?,
    completion: Continuation?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as Continuation, scope) as CombinedFlow).invokeSuspend(Unit)

    override fun create(completion: Continuation, value: Any?): Continuation =
        CombinedFlow(flows, makeArray, merge, collector, completion)

    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            label = 1
            val combined = suspend { combine() }.startCoroutineUninterceptedOrReturn(this)
            if (combined === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            return Unit
        }
        RuntimeHelpers.throwOnFailure(result)
        return Unit
    }

    private suspend fun combine() = coroutineScope {
        val size = flows.size
        if (size == 0) return@coroutineScope
        val updates = Channel<IndexedValue<Any?>>(size)
        val running = AtomicInteger(size)
        for ((index, flow) in flows.withIndex()) {
            launch {
                try {
                    val forward = FlowCollector<Any?> { value -> updates.send(IndexedValue(index, value)) }
                    suspendCoroutineUninterceptedOrReturn<Any?> { flow.collect(forward, it) }
                } finally {
                    if (running.decrementAndGet() == 0) updates.close()
                }
            }
        }
        val latest = arrayOfNulls<Any?>(size)
        val seen = BooleanArray(size)
        var missing = size
        for ((index, value) in updates) {
            if (!seen[index]) {
                seen[index] = true
                missing--
            }
            latest[index] = value
            if (missing == 0) {
                val values = makeArray()
                latest.copyInto(values)
                suspendCoroutineUninterceptedOrReturn<Any?> { merge.invoke(collector, values, it) }
            }
        }
    }
}
