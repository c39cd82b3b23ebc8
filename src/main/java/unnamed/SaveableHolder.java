/*
 * Ties one remembered value to a saveable state registry, driven by the remember callbacks.
 * onRemembered registers the holder as a provider under key. The registry then calls invoke to get
 * the saver's form, and onForgotten or onAbandoned unregisters it. update replaces every input but
 * moves the registration only when the registry or the key changed.
 */
package unnamed;

import androidx.compose.runtime.RememberObserver;

import kotlin.jvm.functions.Function0;

/**
 * A remembered saveable value (Compose's SaveableHolder): while remembered it is registered in the
 * registry under its key, so the registry saves value through the saver.
 */
public final class SaveableHolder implements RememberObserver, Function0<Object> {
    public Saver saver;
    public SaveableStateRegistry registry;
    public String key;
    public Object value;
    public Object[] inputs;
    private SaveableStateRegistry.Entry entry;

    public SaveableHolder(Saver saver, SaveableStateRegistry registry, String key, Object value, Object[] inputs) {
        this.saver = saver;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.inputs = inputs;
    }

    /** The value to save: the saver's form of value. */
    @Override
    public final Object invoke() {
        return saver.save.invoke(registry, value);
    }

    public final void update(Saver saver, SaveableStateRegistry registry, String key, Object value, Object[] inputs) {
        // The registry is compared by identity and the key by equals; a new saver, value or inputs
        // alone never re-register.
        boolean outdated = this.registry != registry || !this.key.equals(key);
        this.registry = registry;
        this.key = key;
        this.saver = saver;
        this.value = value;
        this.inputs = inputs;
        // Fields are assigned first, so register uses the new registry, key and value; a holder
        // that was never registered stays unregistered.
        if (entry != null && outdated) {
            entry.unregister();
            entry = null;
            register();
        }
    }

    private void register() {
        // With no registry nothing is registered, and a null saved form skips the canBeSaved
        // check.
        if (registry != null) {
            Object saved = invoke();
            if (saved != null && !registry.canBeSaved(saved)) {
                throw new IllegalArgumentException(AppHelpersKt.unsupportedSaveableMessage(saved));
            }
            entry = registry.registerProvider(key, this);
        }
    }

    @Override
    public final void onRemembered() {
        register();
    }

    @Override
    public final void onForgotten() {
        if (entry != null) {
            entry.unregister();
        }
    }

    @Override
    public final void onAbandoned() {
        onForgotten();
    }
}
