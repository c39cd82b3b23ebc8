package unnamed;

import java.util.List;

/** A pointer event (Compose's PointerEvent): a the changes (wx0), b the event type bits (2 press, 0x40 enter). */
public final class px0 {
    public final List<Object> a;
    public final int b;

    public px0(List<Object> changes, int type) {
        this.a = changes;
        this.b = type;
    }
}
