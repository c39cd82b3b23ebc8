// Stand-in for Compose animation's SpringSpec<Float>.
package unnamed;

public final class FloatSpring {
    public final float dampingRatio;
    public final float stiffness;

    public FloatSpring(float dampingRatio, float stiffness) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
    }
}
