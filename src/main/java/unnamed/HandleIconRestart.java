package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes HandleIcon with the arguments it last ran with. */
public final class HandleIconRestart implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final Function0<Object> iconVisible;
    public final boolean isLeft;
    public final int changed;

    public HandleIconRestart(Modifier modifier, Function0<Object> iconVisible, boolean isLeft, int changed) {
        this.modifier = modifier;
        this.iconVisible = iconVisible;
        this.isLeft = isLeft;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        AppHelpersKt.HandleIcon(modifier, iconVisible, isLeft, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
