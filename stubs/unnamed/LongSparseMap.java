// Stand-in for androidx.collection's LongSparseArray, whose arrays are internal to Kotlin callers:
// keys kept sorted, values beside them, and removed entries marked ComposeHelpers.DELETED (garbage set)
// until the next put compacts them.
package unnamed;

import java.util.Arrays;

/**
 * A full array doubles here, whereas LongSparseArray grows to its ideal array size for size + 1.
 */
public final class LongSparseMap {
    public long[] keys;
    public Object[] values;
    public int size;
    public boolean garbage;

    public LongSparseMap(int initialCapacity) {
        keys = new long[Math.max(initialCapacity, 1)];
        values = new Object[keys.length];
    }

    public void put(long key, Object value) {
        int index = RuntimeHelpers.binarySearch(keys, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        index = ~index;
        if (index < size && values[index] == ComposeHelpers.DELETED) {
            keys[index] = key;
            values[index] = value;
            return;
        }
        if (garbage && size >= keys.length) {
            gc();
            index = ~RuntimeHelpers.binarySearch(keys, size, key);
        }
        if (size >= keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }

    /** Drops the DELETED entries, keeping the others in order. */
    private void gc() {
        int kept = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != ComposeHelpers.DELETED) {
                keys[kept] = keys[i];
                values[kept] = values[i];
                kept++;
            }
        }
        Arrays.fill(values, kept, size, null);
        size = kept;
        garbage = false;
    }
}
