// Stand-in for Compose foundation's ScrollingLogic: axis, direction, fling behaviour, scroll scope.
package unnamed

class AnimationOwner(
    val orientation: Orientation,
    val reverseDirection: Boolean,
    val scroller: FlingScroller,
    val scope: OffsetScope,
) {
    /** value as seen on the reversed axis when the direction is reversed. */
    fun adjust(value: Float): Float = if (reverseDirection) -value else value

    /** Runs block with the scroll scope as its receiver, in compiled form. */
    fun scroll(block: Function2<Any?, Any?, Any?>, completion: kotlin.coroutines.Continuation<Any?>): Any? =
        block.invoke(scope, completion)
}
