package unnamed

import android.view.Choreographer

/**
 * Main-thread frame dispatch on choreographer f: the frame callbacks in j (guarded by h) all run
 * from the one frame callback n, which is posted once (m) per frame.
 */
class k8(@JvmField val f: Choreographer) {
    @JvmField val h = Any()
    @JvmField var j: MutableList<Choreographer.FrameCallback> = ArrayList()
    @JvmField var m = false
    @JvmField val n = Choreographer.FrameCallback { frameTimeNanos ->
        val due = synchronized(h) {
            m = false
            val callbacks = j
            j = ArrayList()
            callbacks
        }
        for (callback in due) callback.doFrame(frameTimeNanos)
    }
}
