/*
 * Declares one abstract hook through which subclasses draw onto a target.
 */
package unnamed;

public abstract class DrawOverlay {
    public abstract void drawOverlay(float width, long height, DrawTarget target);
}
