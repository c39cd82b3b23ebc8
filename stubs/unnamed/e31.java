// Stand-in for Compose UI's GraphicsLayerScope: the layer properties a graphicsLayer block sets.
package unnamed;

public final class e31 {
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float alpha = 1f;
    /** TransformOrigin, packed: pivot fractions x (high 32 bits) and y (low 32) as float bits. */
    public long transformOrigin = PackedOffset.of(0.5f, 0.5f);

    /** scaleX. */
    public void e(float value) {
        scaleX = value;
    }

    /** scaleY. */
    public void f(float value) {
        scaleY = value;
    }

    /** alpha. */
    public void c(float value) {
        alpha = value;
    }

    /** transformOrigin. */
    public void k(long value) {
        transformOrigin = value;
    }
}
