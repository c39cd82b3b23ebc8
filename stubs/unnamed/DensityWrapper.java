// Stand-in for Compose foundation's FlingCalculator: the scroll friction and the density it
// scales fling distances with.
package unnamed;

public final class DensityWrapper {
    public final float friction;
    public final Density density;

    public DensityWrapper(float friction, Density density) {
        this.friction = friction;
        this.density = density;
    }
}
