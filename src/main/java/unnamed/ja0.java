package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Saves a value to a saveable form and restores it (Compose's Saver): d saves, e restores. */
public final class ja0 {
    /** (registry, value) to the saveable form, or null when nothing is saved. */
    public final Function2<Object, Object, Object> d;
    /** Saveable form back to the value. */
    public final Function1<Object, Object> e;

    public ja0(Function2<Object, Object, Object> save, Function1<Object, Object> restore) {
        this.d = save;
        this.e = restore;
    }
}
