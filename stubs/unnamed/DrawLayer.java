// Stand-in for Compose UI's GraphicsLayer, which a draw context may carry.
package unnamed;

public class DrawLayer {
}
