// Stand-in for library helpers kept under one name: Compose animation's tween spec factory,
// Compose runtime's unsupported() for snapshot calls a snapshot kind does not allow, and Material 3's
// ExposedDropdownMenuBox (dropdown).
package unnamed;

import androidx.compose.material3.DropdownBox;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class Curves {
    private Curves() {
    }

    /** tween(durationMillis, easing = easing): defaults mask 2 leaves the delay at 0. */
    public static TimedEasingCurve createBezierSpec(int durationMillis, int defaults, BezierEasing easing) {
        return new TimedEasingCurve(durationMillis, 0, easing);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    /** ExposedDropdownMenuBox: content holds the anchor and the menu; a tap asks for the other state. */
    @SuppressWarnings("unchecked")
    public static void dropdown(boolean expanded, Function1 onExpandedChange, Modifier modifier, Function3 content,
            Composer composer, int changed) {
        DropdownBox.emit(composer, modifier, expanded, onExpandedChange, (menuComposer, menuChanged) -> {
            // The scope receiver is null here; Material 3 passes an ExposedDropdownMenuBoxScope.
            content.invoke(null, menuComposer, 0);
            return Unit.INSTANCE;
        });
    }
}
