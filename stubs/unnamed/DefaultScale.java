// Stand-in for Android's default scroll friction (ViewConfiguration.getScrollFriction).
package unnamed;

public final class DefaultScale {
    public static final float DEFAULT = 0.015F;

    private DefaultScale() {
    }
}
