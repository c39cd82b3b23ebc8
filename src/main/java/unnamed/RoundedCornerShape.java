/*
 * Maps a shape token to a fixed corner radius and represents the shape by that single number,
 * which also decides equality.
 */
package unnamed;

import androidx.compose.runtime.Composer;

/**
 * A rounded-corner shape by Material 3 shape token (Compose's ShapeKeyTokens): 0 and 1 extra
 * large (28 dp), 2 and 3 extra small (4), 4 full, 5 to 7 large (16), 8 medium (12), 9 none, 10 small (8).
 */
public final class RoundedCornerShape implements OutlineShape {
    /** Corner radius in dp; a negative value means half the shorter side. */
    public final float cornerDp;

    public RoundedCornerShape(float cornerDp) {
        this.cornerDp = cornerDp;
    }

    public static OutlineShape fromToken(int token, Composer composer) {
        // Token 10 and any value not listed fall to the default of 8 dp. Token 4 gives -1, so a
        // 100 by 40 shape gets a radius of 20.
        return new RoundedCornerShape(switch (token) {
            case 0, 1 -> 28f;
            case 2, 3 -> 4f;
            case 4 -> -1f;
            case 5, 6, 7 -> 16f;
            case 8 -> 12f;
            case 9 -> 0f;
            default -> 8f;
        });
    }

    @Override
    public boolean equals(Object other) {
        // Equal radii mean equal shapes, and hashCode is taken from the same float.
        return other instanceof RoundedCornerShape shape && shape.cornerDp == cornerDp;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(cornerDp);
    }
}
