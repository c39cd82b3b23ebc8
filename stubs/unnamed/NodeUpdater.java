// Stand-in for Compose's Updater.set: applies a setter to the current node when the value is new.
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.Objects;

public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static <V> void set(Composer composer, NodeSetter<V> setter, V value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }
}
