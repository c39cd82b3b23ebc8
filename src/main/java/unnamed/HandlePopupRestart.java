package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 1: recomposes HandlePopup with the arguments it last ran with. */
public final class HandlePopupRestart implements Function2<Composer, Integer, Unit> {
    public final OffsetProvider positionProvider;
    public final BiasAlignment referencePoint;
    public final ComposableLambda content;
    public final int changed;
    public final byte kind;

    public HandlePopupRestart(OffsetProvider positionProvider, BiasAlignment referencePoint, ComposableLambda content, int changed, byte kind) {
        this.positionProvider = positionProvider;
        this.referencePoint = referencePoint;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        AppHelpersKt.HandlePopup(positionProvider, referencePoint, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
