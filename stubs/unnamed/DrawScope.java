// Stand-in for Compose UI's LayoutNodeDrawScope (a ContentDrawScope): draws through a
// CanvasDrawScope, and drawContent draws the wrapped content. The density is taken once, so
// the scope can itself be set as the draw params' density.
package unnamed;

public class DrawScope implements Density {
    public final DrawSpec canvasDrawScope;
    public final Runnable content;
    private final float density;
    private final float fontScale;

    public DrawScope(DrawSpec canvasDrawScope, Runnable content) {
        this.canvasDrawScope = canvasDrawScope;
        this.content = content;
        this.density = canvasDrawScope.params.density.getDensity();
        this.fontScale = canvasDrawScope.params.density.getFontScale();
    }

    public final void drawContent() {
        content.run();
    }

    /** Dp to pixels. */
    public final float toPx(float dp) {
        return dp * density;
    }

    public final LayoutDirection getLayoutDirection() {
        return canvasDrawScope.params.layoutDirection;
    }

    @Override
    public final float getDensity() {
        return density;
    }

    @Override
    public final float getFontScale() {
        return fontScale;
    }
}
