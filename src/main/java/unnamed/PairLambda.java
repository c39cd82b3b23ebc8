/*
 * Works as a no-argument callback whose behaviour depends on kind. Kind 5 copies a text field
 * value into a state holder, but only when the selection or composition has changed. Every other
 * kind returns the given rectangle, or else builds one from a coordinator's measured size.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 5: the text field's side effect, which stores the rebuilt value first in state second when
 * its selection or composition differs. Kind 16: the bounds a child asks to bring into view: the
 * rectangle first, or else the whole size of coordinates second.
 */
public final class PairLambda implements Function0<Object> {
    public final Object first;
    public final Object second;
    public final byte kind;

    public PairLambda(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 5) {
            TextFieldValue value = (TextFieldValue) first;
            MutableState state = (MutableState) second;
            TextFieldValue current = (TextFieldValue) state.getValue();
            // selection is compared with != and composition with Objects.equals, so a null
            // composition on both sides counts as unchanged.
            if (value.selection != current.selection || !java.util.Objects.equals(value.composition, current.composition)) {
                state.setValue(value);
            }
            return Unit.INSTANCE;
        }
        if (first != null) {
            return first;
        }
        NodeCoordinator coordinates = (NodeCoordinator) second;
        if (coordinates.tail == null || !coordinates.tail.isAttached) {
            return null;
        }
        // The high 32 bits of measuredSize become the right edge and the low 32 bits become the
        // bottom edge; a detached coordinator gives null rather than an empty rectangle.
        return new GeometryRect(0f, 0f, (float) (int) (coordinates.measuredSize >> 32), (float) (int) coordinates.measuredSize);
    }
}
