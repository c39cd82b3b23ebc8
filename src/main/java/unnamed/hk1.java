package unnamed;

/** Reads a packed text range (Compose's TextRange): start in the high 32 bits, end in the low. */
public final class hk1 {
    private hk1() {
    }

    /** The larger end. */
    public static int d(long range) {
        return Math.max((int) (range >> 32), (int) range);
    }

    /** The smaller end. */
    public static int e(long range) {
        return Math.min((int) (range >> 32), (int) range);
    }
}
