/*
 * Runs SettingsScreen again with the onRecover callback and changed flags captured from its last
 * run. As a two-argument function it ignores the Integer it is given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes SettingsScreen with the arguments it last ran with. */
public final class SettingsScreenRestart implements Function2<Composer, Integer, Unit> {
    public final Function0<Object> onRecover;
    public final int changed;

    public SettingsScreenRestart(Function0<Object> onRecover, int changed) {
        this.onRecover = onRecover;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // Passes the same onRecover on, so the repeated call sees the callback of the first.
        AppHelpersKt.SettingsScreen(onRecover, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
