// Stand-in for Compose foundation's border modifier element (width in dp, brush, shape).
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

/**
 * Draws no border, unlike Compose's border.
 */
public final class BorderModifierNodeElement implements Modifier {
    public final float width;
    public final Object brush;
    public final Object shape;

    public BorderModifierNodeElement(float width, Object brush, Object shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }
}
