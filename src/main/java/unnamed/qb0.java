package unnamed;

/** Packs two floats in one long, first in the high 32 bits (Compose's Size and Offset). */
public final class qb0 {
    private qb0() {
    }

    /** Offset(x, y). */
    public static long k(float x, float y) {
        return pack(x, y);
    }

    /** Size(width, height). */
    public static long m(float width, float height) {
        return pack(width, height);
    }

    static long pack(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }
}
