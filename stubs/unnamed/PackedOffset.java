// Stand-in for Compose UI's Offset (and Velocity, packed alike): x in the high 32 bits and y in the
// low 32, as float bits; boxed where it is passed as an object.
package unnamed;

public final class PackedOffset {
    /** Offset.Unspecified. */
    public static final long UNSPECIFIED = 0x7fc000007fc00000L;

    public final long packedValue;

    public PackedOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static long of(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    public static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float y(long offset) {
        return Float.intBitsToFloat((int) (offset & 0xffffffffL));
    }

    /** Copy of offset with x and y replaced, except those whose bit is set in mask (1: x, 2: y). */
    public static long copy(float x, float y, int mask, long offset) {
        return of((mask & 1) != 0 ? x(offset) : x, (mask & 2) != 0 ? y(offset) : y);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackedOffset other && other.packedValue == packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }
}
