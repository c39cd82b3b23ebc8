package unnamed

import android.view.Choreographer

/**
 * Cancellation handler that takes back a pending wait: kind 6 drops callback b from dispatcher
 * a's queue, 7 removes frame callback b from frame clock a's choreographer, 19 drops
 * continuation b from gate a's waiters.
 */
class i1(@JvmField val a: Any, @JvmField val b: Any, @JvmField val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            6 -> {
                val dispatcher = a as k8
                synchronized(dispatcher.h) { dispatcher.j.remove(b) }
            }
            7 -> ((a as FrameAwaiter).source as Choreographer).removeFrameCallback(b as Choreographer.FrameCallback)
            else -> {
                val gate = a as yb0
                synchronized(gate.b) { (gate.c as ArrayList<*>).remove(b) }
            }
        }
    }
}
