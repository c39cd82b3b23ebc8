/*
 * Both readers ignore the order of the ends: start 7 and end 3 give min 3 and max 7.
 */
package unnamed;

/** Reads a packed text range (Compose's TextRange): start in the high 32 bits, end in the low. */
public final class TextRange {
    private TextRange() {
    }

    /** The larger end. */
    public static int max(long range) {
        return Math.max((int) (range >> 32), (int) range);
    }

    /** The smaller end. */
    public static int min(long range) {
        return Math.min((int) (range >> 32), (int) range);
    }
}
