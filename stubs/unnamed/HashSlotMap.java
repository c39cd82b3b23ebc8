// Stand-in for androidx.collection's MutableScatterMap, whose slot arrays and slot calls are
// internal to Kotlin callers. Same slot layout: metadata holds one control byte per slot, eight per
// long, lowest byte first (0x80 empty, 0xFE deleted, 0xFF the sentinel after the last slot, below
// 0x80 a full slot with 7 bits of the key's hash). Slots are probed one by one.
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * The first probed slot is the unsigned remainder of hash >>> 7 by capacity, whereas ScatterMap
 * masks it with the capacity, so entries can land in other slots and appear in another order when
 * the arrays are walked.
 */
public final class HashSlotMap {
    private static final int EMPTY = 0x80;
    private static final int DELETED = 0xFE;
    private static final int SENTINEL = 0xFF;

    public long[] metadata;
    public Object[] keys;
    public Object[] values;
    private int capacity;
    private int size;
    private int growthLimit;

    public HashSlotMap() {
        initialize(7);
    }

    private void initialize(int capacity) {
        this.capacity = capacity;
        metadata = new long[(((capacity + 1 + 7) + 7) & ~7) >> 3];
        Arrays.fill(metadata, 0x8080808080808080L);
        writeByte(capacity, SENTINEL);
        keys = new Object[capacity];
        values = new Object[capacity];
        growthLimit = (capacity == 7 ? 6 : capacity - capacity / 8) - size;
    }

    private int readByte(int slot) {
        return (int) (metadata[slot >> 3] >>> ((slot & 7) << 3)) & 0xFF;
    }

    private void writeByte(int slot, int value) {
        int shift = (slot & 7) << 3;
        metadata[slot >> 3] = (metadata[slot >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    private static int hash(Object key) {
        int h = (key == null ? 0 : key.hashCode()) * -862048943;
        return h ^ (h << 16);
    }

    private int firstSlot(int hash) {
        return Integer.remainderUnsigned(hash >>> 7, capacity);
    }

    private int findIndex(Object key) {
        int hash = hash(key);
        int slot = firstSlot(hash);
        for (int n = 0; n < capacity; n++, slot = (slot + 1) % capacity) {
            int control = readByte(slot);
            if (control == EMPTY) {
                return -1;
            }
            if (control == (hash & 0x7F) && Objects.equals(keys[slot], key)) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * The slot of key, or the bitwise complement of a newly claimed slot whose key and value the
     * caller then writes.
     */
    public int findInsertIndex(Object key) {
        int found = findIndex(key);
        if (found >= 0) {
            return found;
        }
        if (growthLimit == 0) {
            rehash();
        }
        int hash = hash(key);
        int slot = firstSlot(hash);
        while (readByte(slot) != EMPTY && readByte(slot) != DELETED) {
            slot = (slot + 1) % capacity;
        }
        if (readByte(slot) == EMPTY) {
            growthLimit--;
        }
        size++;
        writeByte(slot, hash & 0x7F);
        return ~slot;
    }

    /** Drops deleted slots, growing the table unless it is at most 25/32 full. */
    private void rehash() {
        long[] oldMetadata = metadata;
        Object[] oldKeys = keys;
        Object[] oldValues = values;
        int oldCapacity = capacity;
        int newCapacity = oldCapacity > 8 && size * 32L <= oldCapacity * 25L ? oldCapacity : oldCapacity * 2 + 1;
        size = 0;
        initialize(newCapacity);
        for (int slot = 0; slot < oldCapacity; slot++) {
            int control = (int) (oldMetadata[slot >> 3] >>> ((slot & 7) << 3)) & 0xFF;
            if (control < 0x80) {
                int index = ~findInsertIndex(oldKeys[slot]);
                keys[index] = oldKeys[slot];
                values[index] = oldValues[slot];
            }
        }
    }

    public Object get(Object key) {
        int slot = findIndex(key);
        return slot < 0 ? null : values[slot];
    }

    public Object remove(Object key) {
        int slot = findIndex(key);
        return slot < 0 ? null : removeValueAt(slot);
    }

    public Object removeValueAt(int slot) {
        size--;
        writeByte(slot, DELETED);
        Object old = values[slot];
        keys[slot] = null;
        values[slot] = null;
        return old;
    }
}
