// Stand-in for Compose UI's Popup: its content in an overlay box in the screen, where the popup is
// called.
package unnamed;

import android.widget.FrameLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ViewNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class Popups {
    private Popups() {
    }

    /** Defaults: bit 2 onDismissRequest (none), bit 4 properties. */
    @SuppressWarnings("unchecked")
    public static void Popup(HandlePositionProvider positionProvider, Function0 onDismissRequest, PopupProperties properties, Function2 content,
            Composer composer, int changed, int defaults) {
        // Ignores positionProvider, onDismissRequest and properties, which Compose's Popup uses to
        // place and dismiss itself.
        ViewNodes.emit(composer, FrameLayout::new, popup -> Unit.INSTANCE, (c, ch) -> {
            content.invoke(c, 0);
            return Unit.INSTANCE;
        });
    }
}
