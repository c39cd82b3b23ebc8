/*
 * Compiled suspend lambda used as a combine transform. invoke copies the collector and the values
 * array into a fresh instance and runs its state machine, which emits the whole array as one
 * value.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/** Transform of combined flows in compiled form: emits each array of latest values as it is. */
class FlowMerge(arity: Int, completion: Continuation?) : SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {
    /**
     * The label is 0 before the emit starts and 1 once it has started; a resumed call takes the
     * label-1 path.
     */
    var label = 0
    var collector: FlowCollector<Any?>? = null
    var values: Array<Any?>? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: Any?, values: Any?, completion: Any?): Any? {
        val step = FlowMerge(arity, completion as Continuation)
        step.collector = collector as FlowCollector<Any?>
        step.values = values as Array<Any?>
        return step.invokeSuspend(Unit)
    }

    override fun create(completion: Continuation, value: Any?): Continuation = FlowMerge(arity, completion)

    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            label = 1
            val collector = collector!!
            val values = values!!
            val emitted = suspend { collector.emit(values) }.startCoroutineUninterceptedOrReturn(this)
            // When emit suspends, the marker is returned, and completion is resumed later through
            // this instance at label 1.
            if (emitted === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            return Unit
        }
        // Rethrows a failure delivered by the resumed emit.
        RuntimeHelpers.throwOnFailure(result)
        return Unit
    }
}
