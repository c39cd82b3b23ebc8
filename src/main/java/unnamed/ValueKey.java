/*
 * Coroutine context key identified by its ThreadLocal: two keys over the same ThreadLocal are
 * equal and hash alike, so either key finds the same element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ValueKey implements CoroutineContext.Key {
    public final ThreadLocal key;

    public ValueKey(ThreadLocal key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ValueKey) && this.key.equals(((ValueKey) obj).key);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
