package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes SettingsScreen with the arguments it last ran with. */
public final class rl0 implements Function2<Composer, Integer, Unit> {
    public final Function0<Object> onBack;
    public final int changed;

    public rl0(Function0<Object> onBack, int changed) {
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        AppHelpersKt.SettingsScreen(onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
