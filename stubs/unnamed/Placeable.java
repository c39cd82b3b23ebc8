// Stand-in for Compose UI's Placeable: a measured child, placed by its parent's placement block.
package unnamed;

public class Placeable {
    public final int width;
    public final int height;
    public int x;
    public int y;

    public Placeable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Only records the position; in Compose, placeAt is protected and abstract, and takes a
     * z-index and layer block.
     */
    public void placeAt(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
