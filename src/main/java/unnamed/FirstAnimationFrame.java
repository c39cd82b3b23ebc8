/*
 * First-frame callback that builds an AnimationScope at the frame time and applies that frame
 * through applyAnimationFrame. It then publishes the scope in stateRef for the caller's later
 * frames.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** The first frame of an animation: starts its state at the frame time and applies that frame. */
public final class FirstAnimationFrame implements Function1<Long, Unit> {
    /**
     * Shared with the creator of this callback, which receives the scope here after the first
     * frame.
     */
    public final Ref.ObjectRef<Object> stateRef;
    public final Object initialValue;
    public final Animation animation;
    public final AnimationVector initialVelocity;
    public final AnimationState target;
    public final float durationScale;
    public final Function1<Object, Object> block;

    public FirstAnimationFrame(Ref.ObjectRef<Object> stateRef, Object initialValue, Animation animation, AnimationVector initialVelocity,
            AnimationState target, float durationScale, Function1<Object, Object> block) {
        this.stateRef = stateRef;
        this.initialValue = initialValue;
        this.animation = animation;
        this.initialVelocity = initialVelocity;
        this.target = target;
        this.durationScale = durationScale;
        this.block = block;
    }

    @Override
    public final Unit invoke(Long frameTimeNanos) {
        // The same frame time is passed as both the start time and the last frame time of the new
        // scope.
        AnimationScope state = new AnimationScope(initialValue, animation.getTypeConverter(), initialVelocity, frameTimeNanos, animation.getTargetValue(), frameTimeNanos,
                new AnimationCancelAction(target, (byte) 2));
        AppHelpersKt.applyAnimationFrame(state, frameTimeNanos, durationScale, animation, target, block);
        // Set only after the frame is applied. If applyAnimationFrame throws, stateRef keeps its
        // prior value.
        stateRef.element = state;
        return Unit.INSTANCE;
    }
}
