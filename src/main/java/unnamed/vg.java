package unnamed;

/** A draw scope over a canvas (Compose's CanvasDrawScope); d holds what the current drawing uses. */
public final class vg {
    public final Params d = new Params();

    /** The drawing area size, packed like qb0.m. */
    public final long b() {
        return d.d;
    }

    /** Density, layout direction, canvas and size of the current drawing. */
    public static final class Params {
        public tf a;
        public Object b;
        public p3 c;
        public long d;
    }
}
