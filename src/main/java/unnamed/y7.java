package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes DirectionalHandle with the arguments it last ran with. */
public final class y7 implements Function2<Composer, Integer, Unit> {
    public final mr0 positionProvider;
    public final boolean isStartHandle;
    public final r21 direction;
    public final boolean handlesCrossed;
    public final long minTouchTargetSize;
    public final Modifier modifier;
    public final int changed;

    public y7(mr0 positionProvider, boolean isStartHandle, r21 direction, boolean handlesCrossed,
            long minTouchTargetSize, Modifier modifier, int changed) {
        this.positionProvider = positionProvider;
        this.isStartHandle = isStartHandle;
        this.direction = direction;
        this.handlesCrossed = handlesCrossed;
        this.minTouchTargetSize = minTouchTargetSize;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        AppHelpersKt.DirectionalHandle(positionProvider, isStartHandle, direction, handlesCrossed, minTouchTargetSize,
                modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
