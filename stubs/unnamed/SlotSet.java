// Stand-in for androidx.collection's ScatterSet slot arrays, which are internal to Kotlin callers:
// elements[i] is the element of slot i; metadata holds one control byte per slot, eight per long,
// lowest byte first, below 0x80 for a full slot.
package unnamed;

public final class SlotSet {
    public final Object[] elements;
    public final long[] metadata;

    public SlotSet(Object[] elements, long[] metadata) {
        this.elements = elements;
        this.metadata = metadata;
    }
}
