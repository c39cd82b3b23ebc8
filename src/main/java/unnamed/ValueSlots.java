package unnamed;

/**
 * Parallel arrays of equal length, where values[i] pairs with markers[i].
 */
public final class ValueSlots {
    public final Object[] values;
    public final SlotMarker[] markers;

    public ValueSlots(int size, ExecutionContext context) {
        values = new Object[size];
        markers = new SlotMarker[size];
    }
}
