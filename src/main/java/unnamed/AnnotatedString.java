/*
 * Text plus an optional list of span styles; two instances are equal when both the text and the
 * styles match, and toString gives only the text.
 */
package unnamed;

import java.util.List;

/** A text with style ranges (Compose's AnnotatedString): the text and the span styles or null. */
public final class AnnotatedString {
    public final String text;
    public final List<Object> spanStyles;

    /** Mask bit 2 defaults the spans to none. */
    public AnnotatedString(String text, List<Object> spanStyles, int mask) {
        this.text = text;
        // With bit 2 of mask set, the given list is dropped and spanStyles is null.
        this.spanStyles = (mask & 2) != 0 ? null : spanStyles;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof AnnotatedString s && text.equals(s.text) && java.util.Objects.equals(spanStyles, s.spanStyles);
    }

    @Override
    public final int hashCode() {
        // Hashing the text alone is consistent with equals, because equal instances always share
        // their text.
        return text.hashCode();
    }

    @Override
    public final String toString() {
        return text;
    }
}
