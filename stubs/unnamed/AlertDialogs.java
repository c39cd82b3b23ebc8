// Stand-in for Material 3's AlertDialog: an overlay box in the screen holding the title, the text and
// the buttons; onDismissRequest runs when the back key is pressed in it.
package unnamed;

import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogs {
    private AlertDialogs() {
    }

    public static void AlertDialog(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 title,
            Function2 text, Object shape, long containerColor, long iconColor, long titleColor, long textColor,
            Object properties, Composer composer, int changed, int changed1) {
        // shape, the colour arguments and properties are ignored, so the surface colour below is
        // fixed; Material 3 uses them and also dismisses on a tap outside.
        ViewNodes.emit(composer, modifier == null ? Modifier.Companion : modifier, context -> {
            LinearLayout dialog = new LinearLayout(context);
            dialog.setOrientation(LinearLayout.VERTICAL);
            dialog.setFocusableInTouchMode(true);
            // Drawn above the screen, on an opaque surface.
            dialog.setBackgroundColor(0xFFECE6F0);
            dialog.setTranslationZ(1000f);
            return dialog;
        }, dialog -> {
            dialog.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    onDismissRequest.invoke();
                    return true;
                }
                return false;
            });
            return Unit.INSTANCE;
        }, (c, ch) -> {
            invoke(title, c);
            invoke(text, c);
            invoke(confirmButton, c);
            return Unit.INSTANCE;
        });
    }

    @SuppressWarnings("unchecked")
    private static void invoke(Function2 slot, Composer composer) {
        if (slot != null) {
            slot.invoke(composer, 0);
        }
    }
}
