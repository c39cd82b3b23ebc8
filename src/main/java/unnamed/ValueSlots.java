/*
 * Pairs a value array with a ThreadContextElement array of the same size; every entry in both
 * starts as null.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ValueSlots {
    public final Object[] values;
    public final ThreadContextElement[] markers;

    public ValueSlots(int size, CoroutineContext context) {
        values = new Object[size];
        markers = new ThreadContextElement[size];
    }
}
