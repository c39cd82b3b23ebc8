package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** Compose's SizeKt: the fill and size modifiers. */
public final class b {
    /** Modifier.fillMaxWidth(). */
    public static final FillElement a = new FillElement(true);

    private b() {
    }

    /** modifier.height(height). */
    public static Modifier b(Modifier modifier, float height) {
        return modifier.then(new SizeElement(Float.NaN, height));
    }

    /** modifier.size(width, height). */
    public static Modifier h(Modifier modifier, float width, float height) {
        return modifier.then(new SizeElement(width, height));
    }
}
