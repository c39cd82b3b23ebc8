/*
 * Runs one fling on the owner's gesture state, starting from the velocity packed from offsetX and
 * offsetY, as a two-argument suspend lambda. A call to invoke builds a fresh copy through create
 * and runs it at once. The started flag tells invokeSuspend whether it is the first run or a
 * resume after the fling suspended.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollableKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class FlingCoroutine(
    val owner: FlingOwner,
    val offsetX: Float,
    val offsetY: Float,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var started = false

    /**
     * The receiver must be a CoroutineScope. The scope is passed to create but not kept, since the
     * fling needs only the owner and the offsets.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope
        return (create(completion as Continuation<Any?>, scope) as FlingCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return FlingCoroutine(owner, offsetX, offsetY, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            RuntimeHelpers.throwOnFailure(result)
        } else {
            RuntimeHelpers.throwOnFailure(result)
            val state: AnimationOwner = owner.gestureState
            val offset = PackedOffset.of(offsetX, offsetY)
            // The flag is set before fling runs, so a resume after suspension enters the first
            // branch and only rethrows any failure.
            started = true
            val outcome = ScrollableKt.fling(state, offset, this)
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
