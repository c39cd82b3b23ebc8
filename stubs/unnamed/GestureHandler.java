// Stand-in for Compose foundation's magnifier modifier element (kind 3): where to magnify and who
// to tell the magnifier's size. The stand-in renderer shows no magnifier.
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GestureHandler implements Modifier {
    public final Function0<?> sourceCenter;
    public final Function1<Object, ?> onSizeChanged;
    public final byte kind;

    public GestureHandler(Function0<?> sourceCenter, Function1<Object, ?> onSizeChanged, byte kind) {
        this.sourceCenter = sourceCenter;
        this.onSizeChanged = onSizeChanged;
        this.kind = kind;
    }
}
