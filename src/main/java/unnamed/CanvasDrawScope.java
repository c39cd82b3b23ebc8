package unnamed;

/** A draw scope over a canvas (Compose's CanvasDrawScope); d holds what the current drawing uses. */
public final class CanvasDrawScope {
    public final Params d = new Params();

    /** The drawing area size, packed like PackedSize. */
    public final long b() {
        return d.d;
    }

    /** Density, layout direction, canvas and size of the current drawing. */
    public static final class Params {
        public ViewDensity a;
        public Object b;
        public CanvasWrapper c;
        public long d;
    }
}
