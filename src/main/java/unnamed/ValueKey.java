package unnamed;

/**
 * Equality and hash delegate to key, so wrappers around equal keys match in hash maps. A null key
 * makes equals and hashCode throw.
 */
public final class ValueKey extends KeyBase {
    public final StoredKey key;

    public ValueKey(StoredKey key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ValueKey) && this.key.equals(((ValueKey) obj).key);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
