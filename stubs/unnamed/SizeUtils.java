// Stand-in for Compose UI's Size.isEmpty.
package unnamed;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static boolean isEmpty(long size) {
        return PackedSize.width(size) <= 0.0F || PackedSize.height(size) <= 0.0F;
    }
}
