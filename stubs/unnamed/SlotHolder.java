// Stand-in for Compose runtime's RememberObserverHolder: a remembered value kept in a slot.
package unnamed;

public final class SlotHolder {
    public final Object slot;

    public SlotHolder(Object slot) {
        this.slot = slot;
    }
}
