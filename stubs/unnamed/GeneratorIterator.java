// Stand-in for kotlin-stdlib's GeneratorSequence iterator: the source function gives the first
// value, the sequence function each next one from the previous, and null ends the sequence.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GeneratorIterator implements Iterator<Object> {
    private final Function0<Object> getInitialValue;
    private final Function1<Object, Object> getNextValue;
    private Object nextItem;
    // -2 before the first value, -1 when the next value is not computed yet, 0 at the end, 1 ready.
    private int nextState = -2;

    @SuppressWarnings("unchecked")
    public GeneratorIterator(IterableSource owner) {
        this.getInitialValue = (Function0<Object>) owner.source;
        this.getNextValue = (Function1<Object, Object>) owner.sequence;
    }

    private void calcNext() {
        nextItem = nextState == -2 ? getInitialValue.invoke() : getNextValue.invoke(nextItem);
        nextState = nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState < 0) {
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
        nextState = -1;
        return result;
    }
}
