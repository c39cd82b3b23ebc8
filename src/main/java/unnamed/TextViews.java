/*
 * Emits one TextView per call through ViewNodes.emit, creating it with TextView's constructor and
 * then setting its text, optional style and optional colour in the update block. A defaulted or
 * null modifier becomes Modifier.Companion. A defaulted colour or style is simply not applied, so
 * the view keeps its own.
 */
package unnamed;

import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewNodes;

import kotlin.Unit;

/**
 * Material 3's Text as the stand-in renderer shows it: a TextView. The defaults mask follows the
 * full Text signature (bit 1 modifier, bit 2 color, bit 16 style).
 */
public final class TextViews {
    private TextViews() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, long letterSpacing,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyleSpec style,
            Composer composer, int changed, int defaults) {
        Modifier actualModifier = (defaults & 2) != 0 || modifier == null ? Modifier.Companion : modifier;
        // A Compose sRGB color keeps its ARGB in the high 32 bits; 16 is Color.Unspecified.
        boolean colored = (defaults & 4) == 0 && color != 16L;
        TextStyleSpec actualStyle = (defaults & 65536) != 0 ? null : style;
        ViewNodes.emit(composer, actualModifier, TextView::new, view -> {
            view.setText(text);
            if (actualStyle != null) {
                actualStyle.applyTo(view);
            }
            if (colored) {
                // The unsigned shift moves the ARGB word down so the int cast keeps it whole, as
                // setTextColor expects.
                view.setTextColor((int) (color >>> 32));
            }
            return Unit.INSTANCE;
        }, null);
    }
}
