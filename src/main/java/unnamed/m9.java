package unnamed;

import java.util.List;

/** A text with style ranges (Compose's AnnotatedString): a the text, b the span styles or null. */
public final class m9 {
    public final String a;
    public final List<Object> b;

    /** Mask bit 2 defaults the spans to none. */
    public m9(String text, List<Object> spanStyles, int mask) {
        this.a = text;
        this.b = (mask & 2) != 0 ? null : spanStyles;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof m9 s && a.equals(s.a) && java.util.Objects.equals(b, s.b);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    @Override
    public final String toString() {
        return a;
    }
}
