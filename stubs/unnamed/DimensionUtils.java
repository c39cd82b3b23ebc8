// Stand-in for Compose UI's Dp equality (by Float.compare, so NaN equals NaN).
package unnamed;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static boolean equalsFloat(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
