// Stand-in for Compose UI's LayoutNodeDrawScope (a ContentDrawScope): draws through a
// CanvasDrawScope, and drawContent (c) draws the wrapped content. The density is taken once, so
// the scope can itself be set as the draw params' density.
package unnamed;

public class DrawScope implements Density {
    public final DrawSpec d;
    public final Runnable content;
    private final float density;
    private final float fontScale;

    public DrawScope(DrawSpec d, Runnable content) {
        this.d = d;
        this.content = content;
        this.density = d.params.density.getDensity();
        this.fontScale = d.params.density.getFontScale();
    }

    /** drawContent. */
    public final void c() {
        content.run();
    }

    /** Dp to pixels. */
    public final float x(float dp) {
        return dp * density;
    }

    public final LayoutDirection getLayoutDirection() {
        return d.params.layoutDirection;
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
