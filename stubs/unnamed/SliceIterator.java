// Stand-in for kotlin-stdlib's FilteringSequence iterator: the elements of the source sequence for
// which the sequence function returns true.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class SliceIterator implements Iterator<Object> {
    private final Iterator<?> iterator;
    private final Function1<Object, Boolean> predicate;
    private int nextState = -1;
    private Object nextItem;

    @SuppressWarnings("unchecked")
    public SliceIterator(IterableSource owner) {
        this.iterator = ((Sequence<?>) owner.source).iterator();
        this.predicate = (Function1<Object, Boolean>) owner.sequence;
    }

    private void calcNext() {
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (predicate.invoke(item)) {
                nextItem = item;
                nextState = 1;
                return;
            }
        }
        nextState = 0;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        nextItem = null;
        nextState = -1;
        return result;
    }
}
