// Stand-in for kotlin-stdlib's FilteringSequence iterator: the elements of the source sequence for
// which the sequence function returns true.
package unnamed;

import java.util.Iterator;

import kotlin.collections.AbstractIterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class SliceIterator extends AbstractIterator<Object> {
    private final Iterator<?> iterator;
    private final Function1<Object, Boolean> predicate;

    @SuppressWarnings("unchecked")
    public SliceIterator(IterableSource owner) {
        this.iterator = ((Sequence<?>) owner.source).iterator();
        this.predicate = (Function1<Object, Boolean>) owner.sequence;
    }

    @Override
    protected void computeNext() {
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (predicate.invoke(item)) {
                setNext(item);
                return;
            }
        }
        done();
    }
}
