/*
 * A draw scope whose state sits in one final DrawParams with public, mutable fields. Drawing
 * updates that one instance in place, and size() reads its size field.
 */
package unnamed;

/** A draw scope over a canvas (Compose's CanvasDrawScope); drawParams holds what the current drawing uses. */
public final class CanvasDrawScope {
    public final DrawParams drawParams = new DrawParams();

    /** The drawing area size, packed like PackedSize. */
    public final long size() {
        return drawParams.size;
    }

    /** Density, layout direction, canvas and size of the current drawing. */
    public static final class DrawParams {
        public ViewDensity density;
        public Object layoutDirection;
        public CanvasWrapper canvas;
        public long size;
    }
}
