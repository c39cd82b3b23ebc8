/*
 * Decoration slot for a text field that emits a text label and then the inner field, in that
 * order.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A text field's decoration: its label above the field itself. */
public final class FieldLabel implements Function3<Object, Composer, Integer, Unit> {
    public final String label;

    public FieldLabel(String label) {
        this.label = label;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke(Object innerTextField, Composer composer, Integer changed) {
        TextViews.text(label, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 0, 131070);
        ((Function2<Composer, Integer, Unit>) innerTextField).invoke(composer, 0);
        return Unit.INSTANCE;
    }
}
