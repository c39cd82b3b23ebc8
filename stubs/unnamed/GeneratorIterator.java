// Stand-in for kotlin-stdlib's GeneratorSequence iterator: the source function gives the first
// value, the sequence function each next one from the previous, and null ends the sequence.
package unnamed;

import kotlin.collections.AbstractIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GeneratorIterator extends AbstractIterator<Object> {
    private final Function0<Object> getInitialValue;
    private final Function1<Object, Object> getNextValue;
    private Object nextItem;
    private boolean started;

    @SuppressWarnings("unchecked")
    public GeneratorIterator(IterableSource owner) {
        this.getInitialValue = (Function0<Object>) owner.source;
        this.getNextValue = (Function1<Object, Object>) owner.sequence;
    }

    @Override
    protected void computeNext() {
        nextItem = started ? getNextValue.invoke(nextItem) : getInitialValue.invoke();
        started = true;
        if (nextItem == null) {
            done();
        } else {
            setNext(nextItem);
        }
    }
}
