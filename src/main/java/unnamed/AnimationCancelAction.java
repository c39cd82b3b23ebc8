/*
 * A callback that marks an AnimationState as no longer running when invoked. target must be an
 * AnimationState, or the cast throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 2: the cancel action of an animation, which marks its target state as not running. */
public final class AnimationCancelAction implements Function0<Unit> {
    public final Object target;
    public final byte kind;

    public AnimationCancelAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ((AnimationState) target).isRunning = false;
        return Unit.INSTANCE;
    }
}
