/*
 * Factory for the one fixed padding modifier in use, 16 dp on every side.
 */
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** Compose's PaddingKt. */
public final class PaddingKt {
    private PaddingKt() {
    }

    /** Modifier.padding(16.dp), the inner padding of the settings cards. */
    public static Modifier padding() {
        return new PaddingElement(16.0f);
    }
}
