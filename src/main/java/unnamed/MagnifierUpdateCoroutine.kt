/*
 * Keeps the host's platform Magnifier refreshed in an endless loop. When a magnifier is present,
 * each pass waits for a frame from the context's frame clock and then calls update. When
 * updateSignal is set, the pass then waits to receive from it. label records which wait was
 * pending: 1 for the signal and 2 for the frame. A resume at 2 finishes the update and waits on
 * the signal, while a resume at 1 goes back to the loop. The body leaves only by suspending or by
 * throwing.
 */
package unnamed

import android.widget.Magnifier
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class MagnifierUpdateCoroutine(
    val controller: MagnifierHost,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run, 1 while waiting on updateSignal, 2 while waiting for a frame.
     */
    var label: Byte = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope?
        (create(
            completion as Continuation,
            coroutineScope
        ) as MagnifierUpdateCoroutine).invokeSuspend(Unit)
        // Always reports suspension: the loop below exits only by suspending or by throwing.
        return COROUTINE_SUSPENDED
    }

    override fun create(completion: Continuation, value: Any?): Continuation {
        // value is ignored; only the host is carried over.
        return MagnifierUpdateCoroutine(controller, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val host = controller
        val suspended = COROUTINE_SUSPENDED
        val state = label
        // A failed frame wait or receive (cancellation, a closed signal) ends the loop with it.
        RuntimeHelpers.throwOnFailure(result)
        if (state.toInt() != 1) {
            if (state.toInt() != 0) {
                if (state.toInt() != 2) {
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The magnifier is read again after the frame wait, and update is called only if
                // it is still non-null.
                val magnifier = host.magnifier
                if (magnifier != null) {
                    (magnifier.platformMagnifier as Magnifier).update()
                }
            }
            val signal = host.updateSignal
            if (signal != null) {
                label = 1
                if (signal.receive(this) == suspended) {
                    return suspended
                }
            }
        }
        // Refreshes the magnifier on each frame and whenever an update is signalled.
        while (true) {
            // With no magnifier, the frame wait is skipped and only the signal is awaited.
            if (host.magnifier != null) {
                val frame = AnimationDefaults.onFrame
                label = 2
                if (FrameClocks.get(context).withFrameNanos(
                        FrameTimeAdapter(
                            frame,
                            1
                        ), this
                    ) == suspended
                ) {
                    break
                }
                // Read again after the frame wait, as at the resume point for label 2.
                val magnifier = host.magnifier
                if (magnifier != null) {
                    (magnifier.platformMagnifier as Magnifier).update()
                }
            }
            val signal = host.updateSignal
            if (signal != null) {
                label = 1
                if (signal.receive(this) == suspended) {
                    break
                }
            }
        }
        return suspended
    }
}
