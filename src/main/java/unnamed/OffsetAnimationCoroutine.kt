/*
 * Runs one animation step that turns a packed velocity into a new offset along the owner's
 * orientation. The first pass takes the velocity's X or Y component, passes it through
 * owner.adjust, and runs an AnimationStep in the scroller's coroutine context via withContext.
 * Before that call it saves the owner, the holder and the holder's current offset and sets
 * resumed, so that a resumption skips straight to the final write. The final write passes the
 * step's numeric result through adjust again and stores it on the matching axis with
 * PackedOffset.copy, using the offset saved before the step.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class OffsetAnimationCoroutine(
    val owner: AnimationOwner,
    val holder: OffsetHolder,
    val velocity: Long,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * These three fields keep what the final write needs across the withContext suspension.
     */
    var savedOwner: AnimationOwner? = null
    var savedHolder: OffsetHolder? = null
    var savedOffset: Long = 0
    var resumed: Boolean = false
    /**
     * Holds the OffsetScope given to create until the first pass replaces it with owner, which the
     * resumed branch then reads back as an AnimationOwner.
     */
    var receiver: Any? = null

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val offsetScope = scope as OffsetScope?
        return (create(
            completion as Continuation,
            offsetScope
        ) as OffsetAnimationCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation, value: Any?): Continuation {
        val coroutine = OffsetAnimationCoroutine(owner, holder, velocity, completion)
        coroutine.receiver = value
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        val started = resumed
        val horizontal = Orientation.Horizontal
        val offset: Long
        val holder: OffsetHolder
        val target: AnimationOwner
        val mapper: AnimationOwner
        var value = result
        // resumed is true only when this body is entered again after withContext suspended.
        if (started) {
            if (started) {
                offset = savedOffset
                holder = savedHolder!!
                target = savedOwner!!
                mapper = receiver as AnimationOwner
            } else {
                Checks.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        } else {
            val offsetScope = receiver as OffsetScope?
            target = owner
            val action = AnimationAction(owner, offsetScope)
            val scroller = owner.scroller
            holder = this.holder
            // The offset is captured before the step runs, and the final copy starts from this
            // value rather than from any later one.
            offset = holder.offset
            val orientation = owner.orientation
            // Only the component of velocity along the orientation is used: X for Horizontal, Y for
            // anything else.
            val start = owner.adjust(
                if (orientation == horizontal)
                    PackedOffset.x(velocity)
                else
                    PackedOffset.y(velocity)
            )
            receiver = owner
            savedOwner = owner
            savedHolder = holder
            savedOffset = offset
            // All saved state is set before withContext, because that call may suspend and resume
            // this body in the first branch.
            resumed = true
            value = ContextRunner.withContext(scroller.coroutineContext, AnimationStep(start, scroller, action, null), this)
            val suspended = COROUTINE_SUSPENDED
            if (value == suspended) {
                return suspended
            }
            mapper = owner
        }
        // The step's result must be a Number; it is passed through adjust again before being
        // stored.
        val adjusted = mapper.adjust((value as Number).toFloat())
        // Horizontal writes the value as the first component and Vertical as the second; the other
        // component is passed as 0.
        holder.offset = if (target.orientation == horizontal)
            PackedOffset.copy(adjusted, 0.0f, 2, offset)
        else
            PackedOffset.copy(0.0f, adjusted, 1, offset)
        return Unit
    }
}
