/*
 * Carries one dispatched pointer event: the pointers that changed and a type bit field that
 * handlers test by mask.
 */
package unnamed;

import java.util.List;

/** A pointer event (Compose's PointerEvent): the changes (PointerInputChange) and the event type bits (2 press, 0x40 enter). */
public final class PointerEvent {
    public final List<Object> changes;
    public final int type;

    public PointerEvent(List<Object> changes, int type) {
        this.changes = changes;
        this.type = type;
    }
}
