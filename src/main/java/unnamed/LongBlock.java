package unnamed;

import java.util.Arrays;

/**
 * One 1024-byte Argon2 memory block held as 128 little-endian words.
 */
public final class LongBlock {
    public final long[] words = new long[128];

    // Sets this block to the XOR of a and b; a or b may be this block.
    public void xor(LongBlock a, LongBlock b) {
        long[] x = a.words;
        long[] y = b.words;
        for (int i = 0; i < 128; i++) {
            words[i] = x[i] ^ y[i];
        }
    }

    public void clear() {
        Arrays.fill(words, 0L);
    }
}
