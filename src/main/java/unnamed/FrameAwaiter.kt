package unnamed

import android.view.Choreographer
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Frame clock with two modes: kind 0 waits for the next [Choreographer] frame,
 * kind 1 waits until its gate is open and then forwards to the wrapped clock.
 */
class FrameAwaiter : MonotonicFrameClock {
    /** 0: choreographer-backed, 1: gated wrapper around another clock. */
    val kind: Byte

    /** The [Choreographer] (kind 0) or the wrapped clock (kind 1). */
    val source: Any

    /** The dispatcher (kind 0) or the gate (kind 1). */
    val sync: Any

    constructor(choreographer: Choreographer, dispatcher: FrameCallbackDispatcher) {
        kind = 0
        source = choreographer
        sync = dispatcher
    }

    constructor(clock: MonotonicFrameClock) {
        kind = 1
        source = clock
        sync = Latch()
    }

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        when (kind.toInt()) {
            0 -> {
                val dispatcher = sync as FrameCallbackDispatcher
                return suspendCancellableCoroutine<R> { continuation ->
                    val callback = FrameResumeCallback(continuation, this, onFrame)
                    // When the dispatcher drives the same Choreographer, callbacks join its shared
                    // queue instead of each posting its own frame callback.
                    if (dispatcher.choreographer == source as Choreographer) {
                        // Same choreographer: queue the callback on the dispatcher and post its frame callback once
                        synchronized(dispatcher.lock) {
                            dispatcher.toRunOnFrame.add(callback)
                            // Only the first callback queued while scheduledFrameDispatch is false posts the
                            // dispatcher's frame callback; later ones ride on that same frame.
                            if (!dispatcher.scheduledFrameDispatch) {
                                dispatcher.scheduledFrameDispatch = true
                                dispatcher.choreographer.postFrameCallback(dispatcher.dispatchCallback)
                            }
                        }
                        // Cancellation undoes the queuing through the dispatcher, matching the
                        // branch taken above.
                        continuation.invokeOnCancellation(PendingWaitRemover(dispatcher, callback, 6))
                    } else {
                        (source as Choreographer).postFrameCallback(callback)
                        continuation.invokeOnCancellation(PendingWaitRemover(this, callback, 7))
                    }
                }
            }
            else -> {
                val gate = sync as Latch
                // The gate state is read under its lock, the same lock that guards its waiter
                // list.
                val open = synchronized(gate.lock) { gate.isOpen }
                if (!open) {
                    // Wait until the gate is opened
                    suspendCancellableCoroutine<Unit> { continuation ->
                        synchronized(gate.lock) {
                            gate.awaiters.add(continuation)
                        }
                        continuation.invokeOnCancellation(PendingWaitRemover(gate, continuation, 19))
                    }
                }
                // Reached only once the gate was open or the wait resumed; cancellation while
                // waiting throws before delegating.
                return (source as MonotonicFrameClock).withFrameNanos(onFrame)
            }
        }
    }
}
