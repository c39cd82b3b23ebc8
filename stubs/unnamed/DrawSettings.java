// Stand-in for Compose UI's CanvasDrawScope.DrawParams: what a draw scope currently draws with.
package unnamed;

public final class DrawSettings {
    public Density density;
    public LayoutDirection layoutDirection;
    public DrawCanvas canvas;
    /** Packed Size, width in the high 32 bits. */
    public long size;

    public DrawSettings(Density density, LayoutDirection layoutDirection, DrawCanvas canvas, long size) {
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.canvas = canvas;
        this.size = size;
    }
}
