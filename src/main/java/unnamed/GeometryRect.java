/*
 * Immutable rectangle of four float edges with value equality.
 */
package unnamed;

/** A rectangle of float edges (Compose's Rect). */
public final class GeometryRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public GeometryRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        // Edges are compared with primitive ==, in left, top, right, bottom order.
        return other instanceof GeometryRect r && left == r.left && top == r.top && right == r.right && bottom == r.bottom;
    }

    @Override
    public final int hashCode() {
        // Combines the four edge hashes with multiplier 31, in the same order.
        return ((Float.hashCode(left) * 31 + Float.hashCode(top)) * 31 + Float.hashCode(right)) * 31 + Float.hashCode(bottom);
    }

    @Override
    public final String toString() {
        // For example, edges 0, 0, 10, 5 print Rect.fromLTRB(0.0, 0.0, 10.0, 5.0).
        return "Rect.fromLTRB(" + left + ", " + top + ", " + right + ", " + bottom + ')';
    }
}
