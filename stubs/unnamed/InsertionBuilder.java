// Stand-in for Compose runtime's SlotWriter, reduced to what the operations use: slots in one array,
// each group's first slot in head (by group index), the current slot range start..end.
package unnamed;

import java.util.Arrays;

public final class InsertionBuilder {
    public Object[] slots = new Object[0];
    public int[] head;
    public int slotCount;
    public int start;
    public int end;
    public int insertCount;
    /** The group that addValue adds to. */
    public int parent;

    public InsertionBuilder(int groupCount) {
        head = new int[groupCount];
    }

    public int indexOfAnchor(Anchor anchor) {
        return anchor.location;
    }

    /** The address of a group (groups are stored in order, without a gap). */
    public int positionOf(int group) {
        return group;
    }

    /** The first slot of the group at address, or the end of the slots past the last group. */
    public int allocate(int[] groups, int address) {
        return address < groups.length ? groups[address] : slotCount;
    }

    /** Inserts count empty slots at start, owned by group: later groups' slots move up. */
    public void linkSlot(int count, int group) {
        if (slotCount + count > slots.length) {
            slots = Arrays.copyOf(slots, Math.max(slots.length * 2, slotCount + count));
        }
        System.arraycopy(slots, start, slots, start + count, slotCount - start);
        slotCount += count;
        for (int g = group + 1; g < head.length; g++) {
            head[g] += count;
        }
    }

    /** Adds value as the next slot of the parent group. */
    public void addValue(Object value) {
        linkSlot(1, parent);
        slots[start++] = value;
        end++;
    }
}
