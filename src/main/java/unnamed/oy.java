package unnamed;

/** A unique marker object with a name for debugging (kotlinx.coroutines' Symbol). */
public final class oy {
    public final String a;
    public final byte b;

    public oy(String name, byte kind) {
        this.a = name;
        this.b = kind;
    }

    @Override
    public final String toString() {
        return "<" + a + '>';
    }
}
