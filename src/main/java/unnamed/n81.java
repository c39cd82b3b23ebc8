package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 2: the cancel action of an animation, which marks its target state as not running. */
public final class n81 implements Function0<Unit> {
    public final Object target;
    public final byte kind;

    public n81(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ((b9) target).i = false;
        return Unit.INSTANCE;
    }
}
