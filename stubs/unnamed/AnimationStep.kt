// Stand-in for Compose foundation's fling step: performFling of the fling behaviour in a scope.
package unnamed

/** Runs scroller's fling from start in action, in compiled form; results in the velocity left. */
class AnimationStep(
    val start: Float,
    val scroller: FlingScroller,
    val action: OffsetScope,
    completion: Continuation?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as Continuation, scope) as AnimationStep).invokeSuspend(Unit)

    override fun create(completion: Continuation, value: Any?): Continuation =
        AnimationStep(start, scroller, action, completion)

    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            label = 1
            return scroller.performFling(action, start, this)
        }
        RuntimeHelpers.throwOnFailure(result)
        return result
    }
}
