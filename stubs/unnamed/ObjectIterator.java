// Stand-in for kotlin-stdlib's TransformingSequence iterator: each element of the source sequence
// passed through the sequence function.
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class ObjectIterator implements Iterator<Object> {
    private final Iterator<?> iterator;
    private final Function1<Object, Object> transformer;

    @SuppressWarnings("unchecked")
    public ObjectIterator(IterableSource owner) {
        this.iterator = ((Sequence<?>) owner.source).iterator();
        this.transformer = (Function1<Object, Object>) owner.sequence;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return transformer.invoke(iterator.next());
    }
}
