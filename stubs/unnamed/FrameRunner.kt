// Stand-in for Compose's frame-await hook (MonotonicFrameClock-like).
package unnamed

import kotlin.coroutines.Continuation

interface FrameRunner {
    fun awaitValue(endTime: Long, cont: AnimationManager, continuation: Continuation<Any?>): Any?
}
