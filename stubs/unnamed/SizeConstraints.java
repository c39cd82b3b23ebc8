// Stand-in for Compose UI's Constraints, packed in the stand-in's own way: 16 bits each for min
// width, max width, min height and max height (low to high), 0xffff meaning unbounded.
package unnamed;

public final class SizeConstraints {
    public static final int INFINITY = Integer.MAX_VALUE;
    private static final int UNBOUNDED = 0xffff;

    public final long value;

    public SizeConstraints(long value) {
        this.value = value;
    }

    public static long of(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return pack(minWidth) | (long) pack(maxWidth) << 16 | (long) pack(minHeight) << 32
                | (long) pack(maxHeight) << 48;
    }

    private static long pack(int size) {
        // Caps any finite size at 0xfffe, where Compose's Constraints hold larger sizes and throw
        // for one they cannot represent.
        return size == INFINITY ? UNBOUNDED : Math.min(size, UNBOUNDED - 1);
    }

    private static int unpack(long constraints, int shift) {
        int size = (int) ((constraints >>> shift) & 0xffff);
        return size == UNBOUNDED ? INFINITY : size;
    }

    public static int minWidth(long constraints) {
        return unpack(constraints, 0);
    }

    public static int maxWidth(long constraints) {
        return unpack(constraints, 16);
    }

    public static int minHeight(long constraints) {
        return unpack(constraints, 32);
    }

    public static int maxHeight(long constraints) {
        return unpack(constraints, 48);
    }

    /** Constraints.copy with Compose's defaults mask (bit 0 minWidth .. bit 3 maxHeight kept). */
    public static long copy(long constraints, int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return of((mask & 1) != 0 ? minWidth(constraints) : minWidth,
                (mask & 2) != 0 ? maxWidth(constraints) : maxWidth,
                (mask & 4) != 0 ? minHeight(constraints) : minHeight,
                (mask & 8) != 0 ? maxHeight(constraints) : maxHeight);
    }
}
