/*
 * Puts the same padding on all four sides of a view, converting dp to pixels.
 */
package androidx.compose.foundation.layout;

import android.view.View;

import androidx.compose.ui.Modifier;

/** Compose's PaddingElement: the same padding in dp on every side. */
public final class PaddingElement implements Modifier {
    public final float padding;

    public PaddingElement(float padding) {
        this.padding = padding;
    }

    @Override
    public void applyTo(View view) {
        // dp times display density, rounded: 16 dp at density 2.625 gives 42 px.
        int px = Math.round(padding * view.getResources().getDisplayMetrics().density);
        view.setPadding(px, px, px, px);
    }
}
