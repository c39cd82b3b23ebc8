/*
 * Callback that writes the boolean it receives into a Compose mutable state, so anything reading
 * that state recomposes with the new flag.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0: the interval menu's onExpandedChange, which stores the requested expanded flag in the
 * menu's state.
 */
public final class ExpandedStateSetter implements Function1<Boolean, Unit> {
    public final MutableState expandedState;
    public final byte kind;

    public ExpandedStateSetter(MutableState expandedState, byte kind) {
        this.expandedState = expandedState;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean expanded) {
        // Writes the value as given, so a null argument is stored as null.
        expandedState.setValue(expanded);
        return Unit.INSTANCE;
    }
}
