package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Side effect of rememberSavedValue: hands the current saver, registry, key, value and inputs to the holder. */
public final class v11 implements Function0<Unit> {
    public final e51 holder;
    public final ja0 saver;
    public final j51 registry;
    public final String key;
    public final Object value;
    public final Object[] inputs;

    public v11(e51 holder, ja0 saver, j51 registry, String key, Object value, Object[] inputs) {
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
