package unnamed

import android.view.Choreographer
import kotlinx.coroutines.CancellableContinuation

/** Frame callback that resumes co with what onFrame returns for the frame time (or its failure). */
class l8<R>(
    @JvmField val co: CancellableContinuation<R>,
    @JvmField val clock: FrameAwaiter,
    @JvmField val onFrame: Function1<Long, R>,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        co.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}
