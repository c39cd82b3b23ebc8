/*
 * Value type whose equals and hashCode never read instance state.
 */
package unnamed;

public final class ZeroPaddingValues {
    @Override
    public final boolean equals(Object other) {
        // Beyond the type check, equality only applies equalsFloat to fixed constant pairs, so the
        // result is the same for every pair of instances, matching the constant hash code.
        return this == other || other != null && other instanceof ZeroPaddingValues && DimensionUtils.equalsFloat(0.0F, 0.0F)
                && DimensionUtils.equalsFloat(0.0F, 0.0F) && DimensionUtils.equalsFloat(0.0F, 0.0F)
                && DimensionUtils.equalsFloat(1.0F, 1.0F) && DimensionUtils.equalsFloat(0.0F, 0.0F);
    }

    @Override
    public final int hashCode() {
        return -1333788672;
    }
}
