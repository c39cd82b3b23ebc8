// Stand-in for Compose foundation's FlingBehavior: carries a fling on from a start velocity.
package unnamed

import kotlin.coroutines.CoroutineContext

interface FlingScroller {
    /** Context the fling runs in (such as its motion duration scale). */
    val coroutineContext: CoroutineContext

    /** Flings scope from initialVelocity, in compiled form; results in the velocity left over. */
    fun performFling(scope: OffsetScope, initialVelocity: Float, completion: kotlin.coroutines.Continuation<Any?>): Any?
}
