/*
 * Coroutine body that applies transform to the collector and one stored value; invoke makes a
 * fresh copy bound to the given completion and starts it with Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector

/** Body of the child that handles one value: transform(collector, value) in compiled form. */
class TransformLatestChild(
    val transform: Function3<Any?, Any?, Any?, Any?>,
    val collector: FlowCollector<Any?>,
    val value: Any?,
    completion: Continuation?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as Continuation, scope) as TransformLatestChild).invokeSuspend(Unit)

    override fun create(completion: Continuation, value: Any?): Continuation = TransformLatestChild(transform, collector, this.value, completion)

    /**
     * Label 1 is set before transform is called, so a resumption after suspension skips the call
     * and only rethrows a failed result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            label = 1
            if (transform.invoke(collector, value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            return Unit
        }
        RuntimeHelpers.throwOnFailure(result)
        return Unit
    }
}
