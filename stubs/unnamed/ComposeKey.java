// Stand-in for Compose UI's ModifierLocal: a key whose value comes from the nearest provider,
// or from the default factory when none provides one.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComposeKey {
    public final Function0<Object> defaultFactory;

    public ComposeKey(Function0<Object> defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}
