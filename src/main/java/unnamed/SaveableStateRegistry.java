/*
 * Declares what a registry offers. Restored values are taken out by key, providers are registered
 * to supply values at save time, and the returned Entry handle later unregisters its provider.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Keeps values across a recreation (Compose's SaveableStateRegistry). */
public interface SaveableStateRegistry {
    /** The value restored under key, removed from the restored set, or null. */
    Object consumeRestored(String key);

    /** Registers a provider of the value to save under key. */
    Entry registerProvider(String key, Function0<Object> valueProvider);

    /** Whether value can be stored in a Bundle. */
    boolean canBeSaved(Object value);

    interface Entry {
        void unregister();
    }
}
