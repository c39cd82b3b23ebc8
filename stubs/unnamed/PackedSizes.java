// Stand-in for Compose UI's IntSize equality (width in the high 32 bits, height in the low 32).
package unnamed;

public final class PackedSizes {
    private PackedSizes() {
    }

    public static boolean areEqual(long size, long other) {
        return size == other;
    }
}
