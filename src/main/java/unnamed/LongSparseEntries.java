package unnamed;

/** Long keys with their values, keys sorted (androidx.collection's LongSparseArray contents). */
public final class LongSparseEntries {
    public int size;
    public long[] keys;
    public Object[] values;

    public LongSparseEntries(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }
}
