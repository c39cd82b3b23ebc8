/*
 * Bridges a choreographer frame to a suspended caller.
 */
package unnamed

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation

/** Frame callback that resumes continuation with what onFrame returns for the frame time (or its failure). */
class FrameResumeCallback<R>(
    @JvmField val continuation: CancellableContinuation<R>,
    @JvmField val clock: FrameAwaiter,
    @JvmField val onFrame: Function1<Long, R>,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        // runCatching turns an exception from onFrame into a failed result, so the waiting
        // coroutine throws it instead of the frame callback.
        continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}
