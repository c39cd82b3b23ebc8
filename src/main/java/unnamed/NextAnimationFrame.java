/*
 * Applies one frame of a running animation. Each invoke passes the frame time, together with the
 * scope, duration scale, animation, target state and block captured at construction, to
 * AppHelpersKt.applyAnimationFrame.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** A later frame of an animation: applies the frame to the running state. */
public final class NextAnimationFrame implements Function1<Long, Unit> {
    /**
     * The scope is read from this ref on each invoke, so a scope stored after construction is
     * still used; a value that is not an AnimationScope fails the cast.
     */
    public final Ref.ObjectRef<Object> stateRef;
    public final float durationScale;
    public final Animation animation;
    public final AnimationState target;
    public final Function1<Object, Object> block;

    public NextAnimationFrame(Ref.ObjectRef<Object> stateRef, float durationScale, Animation animation, AnimationState target,
            Function1<Object, Object> block) {
        this.stateRef = stateRef;
        this.durationScale = durationScale;
        this.animation = animation;
        this.target = target;
        this.block = block;
    }

    @Override
    public final Unit invoke(Long frameTimeNanos) {
        AppHelpersKt.applyAnimationFrame((AnimationScope) stateRef.element, frameTimeNanos, durationScale, animation, target,
                block);
        return Unit.INSTANCE;
    }
}
