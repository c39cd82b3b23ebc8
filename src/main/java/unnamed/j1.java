package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 5: the text field's side effect, which stores the rebuilt value a in state b when its
 * selection or composition differs. Kind 16: the bounds a child asks to bring into view: the
 * rectangle a, or else the whole size of coordinates b.
 */
public final class j1 implements Function0<Object> {
    public final Object a;
    public final Object b;
    public final byte kind;

    public j1(Object first, Object second, byte kind) {
        this.a = first;
        this.b = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 5) {
            mj1 value = (mj1) a;
            MutableState state = (MutableState) b;
            mj1 current = (mj1) state.getValue();
            if (value.b != current.b || !java.util.Objects.equals(value.c, current.c)) {
                state.setValue(value);
            }
            return Unit.INSTANCE;
        }
        if (a != null) {
            return a;
        }
        NodeCoordinator coordinates = (NodeCoordinator) b;
        if (coordinates.tail == null || !coordinates.tail.isAttached) {
            return null;
        }
        return new GeometryRect(0f, 0f, (float) (int) (coordinates.measuredSize >> 32), (float) (int) coordinates.measuredSize);
    }
}
