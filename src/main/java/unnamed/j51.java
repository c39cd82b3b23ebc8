package unnamed;

import kotlin.jvm.functions.Function0;

/** Keeps values across a recreation (Compose's SaveableStateRegistry). */
public interface j51 {
    /** The value restored under key, removed from the restored set, or null. */
    Object b(String key);

    /** Registers a provider of the value to save under key. */
    Entry c(String key, Function0<Object> valueProvider);

    /** Whether value can be stored in a Bundle. */
    boolean a(Object value);

    interface Entry {
        void unregister();
    }
}
