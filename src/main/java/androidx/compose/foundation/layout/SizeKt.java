/*
 * Builds the size modifiers: a shared element that fills the width, and functions that chain a
 * SizeElement onto a given modifier.
 */
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** Compose's SizeKt: the fill and size modifiers. */
public final class SizeKt {
    /** Modifier.fillMaxWidth(). */
    public static final FillElement fillMaxWidth = new FillElement(true);

    private SizeKt() {
    }

    /** modifier.height(height). */
    public static Modifier height(Modifier modifier, float height) {
        // A NaN width makes SizeElement set only the height.
        return modifier.then(new SizeElement(Float.NaN, height));
    }

    /** modifier.size(width, height). */
    public static Modifier size(Modifier modifier, float width, float height) {
        return modifier.then(new SizeElement(width, height));
    }
}
