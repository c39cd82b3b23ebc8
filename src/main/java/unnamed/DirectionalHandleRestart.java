package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes DirectionalHandle with the arguments it last ran with. */
public final class DirectionalHandleRestart implements Function2<Composer, Integer, Unit> {
    public final OffsetProvider positionProvider;
    public final boolean isStartHandle;
    public final LayoutDirection direction;
    public final boolean handlesCrossed;
    public final long minTouchTargetSize;
    public final Modifier modifier;
    public final int changed;

    public DirectionalHandleRestart(OffsetProvider positionProvider, boolean isStartHandle, LayoutDirection direction, boolean handlesCrossed,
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
