/*
 * State for running many frame callbacks through a single choreographer post.
 */
package unnamed

import android.view.Choreographer

/**
 * Main-thread frame dispatch on a choreographer: the frame callbacks in toRunOnFrame (guarded by
 * lock) all run from the one dispatchCallback, which is posted once (scheduledFrameDispatch) per frame.
 */
class FrameCallbackDispatcher(@JvmField val choreographer: Choreographer) {
    @JvmField val lock = Any()
    @JvmField var toRunOnFrame: MutableList<Choreographer.FrameCallback> = ArrayList()
    @JvmField var scheduledFrameDispatch = false
    @JvmField val dispatchCallback = Choreographer.FrameCallback { frameTimeNanos ->
        val due = synchronized(lock) {
            // Cleared under the lock before any callback runs, so a callback queued from here on
            // finds no dispatch pending.
            scheduledFrameDispatch = false
            val callbacks = toRunOnFrame
            // Swapping in a fresh list lets the due callbacks run outside the lock; callbacks
            // added meanwhile wait for a later frame.
            toRunOnFrame = ArrayList()
            callbacks
        }
        for (callback in due) callback.doFrame(frameTimeNanos)
    }
}
