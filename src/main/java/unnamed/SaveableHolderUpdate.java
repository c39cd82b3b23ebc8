/*
 * Captures the arguments of one saveable-value update and, when run as a zero-argument function,
 * passes them unchanged to the holder's update. Every run forwards the same snapshot, so the
 * holder sees the values that were current when this object was built.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Side effect of rememberSavedValue: hands the current saver, registry, key, value and inputs to the holder. */
public final class SaveableHolderUpdate implements Function0<Unit> {
    public final SaveableHolder holder;
    public final Saver saver;
    public final SaveableStateRegistry registry;
    public final String key;
    public final Object value;
    public final Object[] inputs;

    public SaveableHolderUpdate(SaveableHolder holder, Saver saver, SaveableStateRegistry registry, String key, Object value, Object[] inputs) {
        this.holder = holder;
        this.saver = saver;
        this.registry = registry;
        this.key = key;
        this.value = value;
        this.inputs = inputs;
    }

    @Override
    public final Unit invoke() {
        holder.update(saver, registry, key, value, inputs);
        return Unit.INSTANCE;
    }
}
