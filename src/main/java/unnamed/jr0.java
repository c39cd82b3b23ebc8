package unnamed;

/** Reads the parts of a packed Offset (see qb0). */
public final class jr0 {
    private jr0() {
    }

    /** The x part. */
    public static float d(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    /** The y part. */
    public static float e(long offset) {
        return Float.intBitsToFloat((int) offset);
    }
}
