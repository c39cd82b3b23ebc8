/*
 * Holds the text, packed selection and composition as one immutable value; equals and hashCode use
 * the same three fields, so equal values always hash alike.
 */
package unnamed;

import java.util.Objects;

/**
 * The value of a text field (Compose's TextFieldValue): the text, the selection (a packed
 * text range, see TextRange) and the composing range or null.
 */
public final class TextFieldValue {
    public final AnnotatedString annotatedString;
    public final long selection;
    public final Object composition;

    public TextFieldValue(AnnotatedString text, long selection, Object composition) {
        this.annotatedString = text;
        this.selection = selection;
        this.composition = composition;
    }

    /** Mask bit 2 defaults the selection to 0, bit 4 the composition to null. */
    public TextFieldValue(String text, long selection, int mask) {
        // Example: mask 2 turns any given selection into 0, a collapsed cursor at offset 0 under
        // the packing TextRange reads; the composition is null whatever the mask.
        this(new AnnotatedString(text, null, 6), (mask & 2) != 0 ? 0L : selection, null);
    }

    /** The plain text. */
    public final String text() {
        return annotatedString.text;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TextFieldValue v && selection == v.selection && Objects.equals(composition, v.composition) && annotatedString.equals(v.annotatedString);
    }

    @Override
    public final int hashCode() {
        return (annotatedString.hashCode() * 31 + Long.hashCode(selection)) * 31 + Objects.hashCode(composition);
    }
}
