package unnamed

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Finds the frame clock that drives a coroutine's frames. */
object FrameClocks {
    /** The context's frame clock; a context without one is an error. */
    @OptIn(ExperimentalComposeApi::class)
    fun get(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}

/** withFrameNanos in compiled form: onFrame runs on the next frame, then completion resumes. */
fun MonotonicFrameClock.withFrameNanos(onFrame: (Long) -> Any?, completion: kotlin.coroutines.Continuation<Any?>): Any? =
    suspend { withFrameNanos(onFrame) }.startCoroutineUninterceptedOrReturn(completion)
