// Stand-in for Compose animation's spring defaults: no bounce, medium stiffness.
package unnamed;

public final class SpringParams {
    public final float dampingRatio = 1.0F;
    public final float stiffness = 1500.0F;
}
