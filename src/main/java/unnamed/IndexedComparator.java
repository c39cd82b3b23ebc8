package unnamed;

import java.util.Comparator;

/**
 * Comparator chosen by kind; kind 9 orders manifest entries by path.
 */
public final class IndexedComparator implements Comparator<Object> {
    public final byte kind;

    public IndexedComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((EncryptedRemoteObject) a).path.compareTo(((EncryptedRemoteObject) b).path);
    }
}
