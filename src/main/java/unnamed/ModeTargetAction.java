/*
 * Zero-argument callback that runs one of two actions on the target, chosen by the mode byte, and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModeTargetAction extends Lambda implements Function0 {
    public final byte mode;
    public final ActionTarget target;

    public ModeTargetAction(ActionTarget target, byte mode) {
        super(0);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ActionTarget actionTarget = this.target;
        switch (this.mode) {
            case 0:
                actionTarget.runPrimary();
                return unit;
            case 1:
                actionTarget.runSecondary();
                return unit;
            // Any mode other than 0 or 1 runs the primary action, the same as mode 0.
            default:
                actionTarget.runPrimary();
                return unit;
        }
    }
}
