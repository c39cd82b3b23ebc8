package unnamed;

/** The change of one pointer (Compose's PointerInputChange): d pressed now, h pressed before. */
public final class wx0 {
    public final long a;
    public final boolean d;
    public final boolean h;
    private boolean consumed;

    public wx0(long id, boolean pressed, boolean previousPressed) {
        this.a = id;
        this.d = pressed;
        this.h = previousPressed;
    }

    /** Whether a handler consumed the change. */
    public final boolean b() {
        return consumed;
    }

    public final void consume() {
        consumed = true;
    }
}
