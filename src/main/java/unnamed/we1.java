package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** A later frame of an animation: applies the frame to the running state. */
public final class we1 implements Function1<Long, Unit> {
    public final Ref.ObjectRef<Object> stateRef;
    public final float durationScale;
    public final x8 animation;
    public final b9 target;
    public final Function1<Object, Object> block;

    public we1(Ref.ObjectRef<Object> stateRef, float durationScale, x8 animation, b9 target,
            Function1<Object, Object> block) {
        this.stateRef = stateRef;
        this.durationScale = durationScale;
        this.animation = animation;
        this.target = target;
        this.block = block;
    }

    @Override
    public final Unit invoke(Long frameTimeNanos) {
        AppHelpersKt.applyAnimationFrame((z8) stateRef.element, frameTimeNanos, durationScale, animation, target,
                block);
        return Unit.INSTANCE;
    }
}
