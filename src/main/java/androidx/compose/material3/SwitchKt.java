/*
 * Shows a Material switch as a platform Switch view that reports toggles through onCheckedChange.
 * Switch first resolves its defaulted arguments from the defaults mask. It then gives
 * ViewNodes.emit a Switch constructor and an update block, and that block writes the checked and
 * enabled state each time it runs.
 */
package androidx.compose.material3;

import android.widget.Switch;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Material 3's Switch, shown by the stand-in renderer as an android.widget.Switch whose check
 * listener calls onCheckedChange. Defaults: bit 2 modifier, bit 4 enabled (true).
 */
public final class SwitchKt {
    private SwitchKt() {
    }

    public static void Switch(boolean checked, Function1<? super Boolean, Unit> onCheckedChange, Modifier modifier,
            boolean enabled, Object colors, Composer composer, int changed, int defaults) {
        // Bit 4 of defaults, or a null modifier, selects the empty Modifier.Companion.
        Modifier actualModifier = (defaults & 4) != 0 || modifier == null ? Modifier.Companion : modifier;
        // Bit 16 of defaults forces enabled to true, whatever value was passed.
        boolean actualEnabled = (defaults & 16) != 0 || enabled;
        ViewNodes.emit(composer, actualModifier, Switch::new, view -> {
            // The listener is detached while the state is written, so only user taps report.
            view.setOnCheckedChangeListener(null);
            view.setChecked(checked);
            // A switch with no callback is shown disabled, so the user cannot toggle it.
            view.setEnabled(actualEnabled && onCheckedChange != null);
            view.setOnCheckedChangeListener((button, isChecked) -> onCheckedChange.invoke(isChecked));
            return Unit.INSTANCE;
        }, null);
    }
}
