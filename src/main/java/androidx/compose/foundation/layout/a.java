package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** Compose's PaddingKt. */
public final class a {
    private a() {
    }

    /** Modifier.padding(16.dp), the inner padding of the settings cards. */
    public static Modifier e() {
        return new PaddingElement(16.0f);
    }
}
