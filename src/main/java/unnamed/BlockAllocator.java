/*
 * A pool that recycles blocks. allocate returns the most recently freed block, or a new one when
 * the pool is empty. free keeps a block only while the pool holds fewer than capacity blocks, and
 * drops it otherwise. A reused block comes back exactly as it was freed, and pool must be set
 * before the first call.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Hands out Argon2 blocks, reusing freed ones while the pool holds fewer than capacity.
 */
public final class BlockAllocator {
    public int capacity;
    public ArrayList<LongBlock> pool;

    public LongBlock allocate() {
        if (pool.isEmpty()) {
            return new LongBlock();
        }
        return pool.remove(pool.size() - 1);
    }

    public void free(LongBlock block) {
        if (pool.size() < capacity) {
            pool.add(block);
        }
    }
}
