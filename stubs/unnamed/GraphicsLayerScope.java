// Stand-in for Compose UI's GraphicsLayerScope: the layer properties a graphicsLayer block sets.
package unnamed;

public final class GraphicsLayerScope {
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float alpha = 1f;
    /** TransformOrigin, packed: pivot fractions x (high 32 bits) and y (low 32) as float bits. */
    public long transformOrigin = PackedOffset.of(0.5f, 0.5f);

    public void setScaleX(float value) {
        scaleX = value;
    }

    public void setScaleY(float value) {
        scaleY = value;
    }

    public void setAlpha(float value) {
        alpha = value;
    }

    public void setTransformOrigin(long value) {
        transformOrigin = value;
    }
}
