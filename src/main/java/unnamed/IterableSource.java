/*
 * A sequence whose iterator class is chosen by kind, each iterator built over this object so it
 * can read source and the stored function. The constructor taking a two-argument function fixes
 * kind 0 and rejects null characters.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IterableSource implements kotlin.sequences.Sequence {
    public final Object source;
    public final byte kind;
    public final kotlin.Function sequence;

    public IterableSource(CharSequence chars, Function2<Object, Object, Object> delegate) {
        this.kind = 0;
        this.source = Objects.requireNonNull(chars);
        this.sequence = delegate;
    }

    public IterableSource(Object source, Function1 sequence, byte kind) {
        this.kind = kind;
        this.source = source;
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return switch (this.kind) {
            case 0 -> new CharSequenceIterator(this);
            case 1 -> new ObjectIterator(this);
            case 2 -> new SliceIterator(this);
            // Any kind other than 0, 1 or 2, negative values included, yields a GeneratorIterator.
            default -> new GeneratorIterator(this);
        };
    }
}
