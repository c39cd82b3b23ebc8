// Stand-in for Compose UI's CanvasDrawScope: the draw params and the draw context over them.
package unnamed;

public final class DrawSpec {
    public final DrawSettings params;
    public final CanvasDrawContext drawState;

    public DrawSpec(DrawSettings params) {
        this.params = params;
        this.drawState = new CanvasDrawContext(this);
    }

    public long size() {
        return drawState.getSize();
    }
}
