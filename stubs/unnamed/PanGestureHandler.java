// Stand-in for a Compose foundation pointer-input modifier node that hands drag/scroll deltas to a
// callback. The stand-in renderer dispatches no such gestures.
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class PanGestureHandler implements Modifier {
    public final Function1<Object, ?> onDelta;

    public PanGestureHandler(Function1<Object, ?> onDelta) {
        this.onDelta = onDelta;
    }
}
