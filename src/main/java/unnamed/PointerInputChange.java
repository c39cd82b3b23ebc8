/*
 * Records one pointer's pressed state now and before, plus a consumed flag. The flag starts false,
 * only consume sets it, and nothing here clears it, so a consumed change stays consumed.
 */
package unnamed;

/** The change of one pointer (Compose's PointerInputChange): pressed now, previousPressed before. */
public final class PointerInputChange {
    public final long id;
    public final boolean pressed;
    public final boolean previousPressed;
    private boolean consumed;

    public PointerInputChange(long id, boolean pressed, boolean previousPressed) {
        this.id = id;
        this.pressed = pressed;
        this.previousPressed = previousPressed;
    }

    /** Whether a handler consumed the change. */
    public final boolean isConsumed() {
        return consumed;
    }

    public final void consume() {
        consumed = true;
    }
}
