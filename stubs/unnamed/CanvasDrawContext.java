// Stand-in for Compose UI's DrawContext of a CanvasDrawScope: reads and writes the owner's draw
// params, and keeps the transform (a StateHolder over this context) and the graphics layer.
package unnamed;

public final class CanvasDrawContext {
    public final DrawSpec owner;
    public final StateHolder transform;
    public DrawLayer layer;

    public CanvasDrawContext(DrawSpec owner) {
        this.owner = owner;
        this.transform = new StateHolder(this, (byte) 30);
    }

    public DrawCanvas getCanvas() {
        return owner.params.canvas;
    }

    public void setCanvas(DrawCanvas canvas) {
        owner.params.canvas = canvas;
    }

    public long getSize() {
        return owner.params.size;
    }

    public long size() {
        return owner.params.size;
    }

    public void setSize(long size) {
        owner.params.size = size;
    }

    public void setDensity(Density density) {
        owner.params.density = density;
    }

    public void setLayoutDirection(LayoutDirection layoutDirection) {
        owner.params.layoutDirection = layoutDirection;
    }

    /** The canvas that the transform's translate and scale calls go to. */
    public DrawCanvas transform() {
        return owner.params.canvas;
    }
}
