/*
 * An alignment point given by two biases. Two instances are equal when both biases match by ==,
 * and the hash is the horizontal bias's float hash times 31 plus the vertical one's. For example,
 * TopStart's biases (-1, -1) give the same hash every time.
 */
package unnamed;

/** A point of a box by bias, -1 start/top to 1 end/bottom (Compose's BiasAlignment). */
public final class BiasAlignment {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BiasAlignment a && a.horizontalBias == horizontalBias && a.verticalBias == verticalBias;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(horizontalBias) * 31 + Float.hashCode(verticalBias);
    }
}
