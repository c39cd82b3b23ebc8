// Stand-in for Compose UI's TransformOrigin, boxed: pivot fractions packed as in GraphicsLayerScope.
package unnamed;

public final class TransformOrigin {
    public final long packedValue;

    public TransformOrigin(long packedValue) {
        this.packedValue = packedValue;
    }
}
