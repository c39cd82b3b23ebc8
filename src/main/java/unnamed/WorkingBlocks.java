/*
 * Groups mutable slots that different callers use in different ways, so only the constructor used
 * shows which fields mean anything. On the Argon2 path, temp, scratch, address and addressInput
 * hold LongBlock instances. applyBlake runs over scratch, and release then wipes the blocks and
 * returns them to a BlockAllocator. The other constructors reuse the same class to hold an
 * executor or pointer-event data.
 */
package unnamed;

/**
 * Argon2 role: the four working blocks of a memory fill. temp holds X xor Y, scratch the copy
 * that applyBlake permutes; address holds the address block and addressInput its input block.
 */
public final class WorkingBlocks {
    public Object temp;
    public Object scratch;
    public Object address;
    public Object addressInput;

    public WorkingBlocks() {
    }

    /** WorkManager role (its TaskExecutor): temp holds the serial background executor. */
    public WorkingBlocks(SerialTaskExecutor backgroundExecutor) {
        this.temp = backgroundExecutor;
    }

    /** Pointer-input role (Compose's PointerInputEvent): the pointers of one platform event. */
    public Object items;
    /** Pointer-input role (InternalPointerEvent): the changes made from an event, and that event. */
    public Object changes;
    public WorkingBlocks event;

    public WorkingBlocks(Object changes, WorkingBlocks event) {
        this.changes = changes;
        this.event = event;
    }

    /**
     * Applies Argon2's BLAKE2b-based permutation to scratch in place: first to each row of 16
     * words, then to each column of 2-word pairs.
     */
    public void applyBlake() {
        // scratch must be a LongBlock of at least 128 words: indices reach 16*7+15 = 127 in the
        // row pass and 14+113 = 127 in the column pass.
        long[] v = ((LongBlock) scratch).words;
        for (int i = 0; i < 8; i++) {
            // Row i covers words 16i to 16i+15; for i = 2 that is words 32 to 47.
            int r = 16 * i;
            round(v, r, r + 1, r + 2, r + 3, r + 4, r + 5, r + 6, r + 7,
                    r + 8, r + 9, r + 10, r + 11, r + 12, r + 13, r + 14, r + 15);
        }
        for (int i = 0; i < 8; i++) {
            // Column i takes the word pair 2i, 2i+1 from each row; for i = 1 it uses words 2, 3,
            // 18, 19, and so on up to 114, 115.
            int c = 2 * i;
            round(v, c, c + 1, c + 16, c + 17, c + 32, c + 33, c + 48, c + 49,
                    c + 64, c + 65, c + 80, c + 81, c + 96, c + 97, c + 112, c + 113);
        }
    }

    private static void round(long[] v, int v0, int v1, int v2, int v3, int v4, int v5, int v6, int v7,
                              int v8, int v9, int v10, int v11, int v12, int v13, int v14, int v15) {
        // Four mixes run over the columns of the 4x4 matrix v0 to v15, then four over its
        // diagonals, as in a BLAKE2b round.
        Argon2Engine.mixBlock(v, v0, v4, v8, v12);
        Argon2Engine.mixBlock(v, v1, v5, v9, v13);
        Argon2Engine.mixBlock(v, v2, v6, v10, v14);
        Argon2Engine.mixBlock(v, v3, v7, v11, v15);
        Argon2Engine.mixBlock(v, v0, v5, v10, v15);
        Argon2Engine.mixBlock(v, v1, v6, v11, v12);
        Argon2Engine.mixBlock(v, v2, v7, v8, v13);
        Argon2Engine.mixBlock(v, v3, v4, v9, v14);
    }

    // Clears the four blocks and hands them back.
    public void release(BlockAllocator allocator) {
        Object[] blocks = {temp, scratch, address, addressInput};
        for (Object block : blocks) {
            // Null slots are skipped, so release works after a partial setup, and a second call
            // frees nothing.
            if (block != null) {
                ((LongBlock) block).clear();
                // Each block is cleared before it is freed, so a block handed out again by the
                // allocator does not carry this fill's contents.
                allocator.free((LongBlock) block);
            }
        }
        // Nulling the slots keeps a later release from freeing the same blocks twice.
        temp = scratch = address = addressInput = null;
    }
}
