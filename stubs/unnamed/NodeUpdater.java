// Stand-in for Compose's Updater.set: applies a setter to the current node when the value is new.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ViewNode;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static <V> void set(Composer composer, Function2<ViewNode, V, Unit> setter, V value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }
}
