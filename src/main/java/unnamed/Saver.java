/*
 * Pairs two functions: one turns a value into a form the registry can keep, and the other turns
 * that form back. Both are held exactly as given.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Saves a value to a saveable form and restores it (Compose's Saver). */
public final class Saver {
    /** (registry, value) to the saveable form, or null when nothing is saved. */
    public final Function2<Object, Object, Object> save;
    /** Saveable form back to the value. */
    public final Function1<Object, Object> restore;

    public Saver(Function2<Object, Object, Object> save, Function1<Object, Object> restore) {
        this.save = save;
        this.restore = restore;
    }
}
