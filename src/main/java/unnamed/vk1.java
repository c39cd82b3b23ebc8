package unnamed;

/** Long keys with their values, keys sorted (androidx.collection's LongSparseArray contents). */
public final class vk1 {
    public int a;
    public long[] b;
    public Object[] c;

    public vk1(int size, long[] keys, Object[] values) {
        this.a = size;
        this.b = keys;
        this.c = values;
    }
}
