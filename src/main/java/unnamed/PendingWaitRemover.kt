/*
 * Runs when a suspended wait is cancelled and removes its waiter from whichever owner holds it,
 * chosen by kind.
 */
package unnamed

import android.view.Choreographer

/**
 * Cancellation handler that takes back a pending wait: kind 6 drops callback waiter from dispatcher
 * owner's queue, 7 removes frame callback waiter from frame clock owner's choreographer, 19 drops
 * continuation waiter from latch owner's awaiters.
 */
class PendingWaitRemover(@JvmField val owner: Any, @JvmField val waiter: Any, @JvmField val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            6 -> {
                val dispatcher = owner as FrameCallbackDispatcher
                // Holds dispatcher.lock while removing, and removing a waiter that is no longer
                // queued leaves the queue unchanged.
                synchronized(dispatcher.lock) { dispatcher.toRunOnFrame.remove(waiter) }
            }
            7 -> ((owner as FrameAwaiter).source as Choreographer).removeFrameCallback(waiter as Choreographer.FrameCallback)
            else -> {
                // Any kind other than 6 or 7, including 19, is treated as a latch.
                val gate = owner as Latch
                synchronized(gate.lock) { gate.awaiters.remove(waiter) }
            }
        }
    }
}
