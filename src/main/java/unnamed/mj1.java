package unnamed;

import java.util.Objects;

/**
 * The value of a text field (Compose's TextFieldValue): a the text, b the selection (a packed
 * text range, see hk1), c the composing range or null.
 */
public final class mj1 {
    public final m9 a;
    public final long b;
    public final Object c;

    public mj1(m9 text, long selection, Object composition) {
        this.a = text;
        this.b = selection;
        this.c = composition;
    }

    /** Mask bit 2 defaults the selection to 0, bit 4 the composition to null. */
    public mj1(String text, long selection, int mask) {
        this(new m9(text, null, 6), (mask & 2) != 0 ? 0L : selection, null);
    }

    /** The plain text. */
    public final String text() {
        return a.a;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof mj1 v && b == v.b && Objects.equals(c, v.c) && a.equals(v.a);
    }

    @Override
    public final int hashCode() {
        return (a.hashCode() * 31 + Long.hashCode(b)) * 31 + Objects.hashCode(c);
    }
}
