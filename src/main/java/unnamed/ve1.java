package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** The first frame of an animation: starts its state at the frame time and applies that frame. */
public final class ve1 implements Function1<Long, Unit> {
    public final Ref.ObjectRef<Object> stateRef;
    public final Object initialValue;
    public final x8 animation;
    public final AnimationVector initialVelocity;
    public final b9 target;
    public final float durationScale;
    public final Function1<Object, Object> block;

    public ve1(Ref.ObjectRef<Object> stateRef, Object initialValue, x8 animation, AnimationVector initialVelocity,
            b9 target, float durationScale, Function1<Object, Object> block) {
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
        z8 state = new z8(initialValue, animation.d(), initialVelocity, frameTimeNanos, animation.e(), frameTimeNanos,
                new n81(target, (byte) 2));
        AppHelpersKt.applyAnimationFrame(state, frameTimeNanos, durationScale, animation, target, block);
        stateRef.element = state;
        return Unit.INSTANCE;
    }
}
