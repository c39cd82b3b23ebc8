package unnamed;

import androidx.compose.runtime.RememberObserver;

import kotlin.jvm.functions.Function0;

/**
 * A remembered saveable value (Compose's SaveableHolder): while remembered it is registered in the
 * registry under its key, so the registry saves g through the saver.
 */
public final class e51 implements RememberObserver, Function0<Object> {
    public ja0 a;
    public j51 b;
    public String c;
    public Object g;
    public Object[] h;
    private j51.Entry entry;

    public e51(ja0 saver, j51 registry, String key, Object value, Object[] inputs) {
        this.a = saver;
        this.b = registry;
        this.c = key;
        this.g = value;
        this.h = inputs;
    }

    /** The value to save: the saver's form of g. */
    @Override
    public final Object invoke() {
        return a.d.invoke(b, g);
    }

    public final void update(ja0 saver, j51 registry, String key, Object value, Object[] inputs) {
        boolean outdated = b != registry || !c.equals(key);
        this.b = registry;
        this.c = key;
        this.a = saver;
        this.g = value;
        this.h = inputs;
        if (entry != null && outdated) {
            entry.unregister();
            entry = null;
            register();
        }
    }

    private void register() {
        if (b != null) {
            Object saved = invoke();
            if (saved != null && !b.a(saved)) {
                throw new IllegalArgumentException(AppHelpersKt.unsupportedSaveableMessage(saved));
            }
            entry = b.c(c, this);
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
