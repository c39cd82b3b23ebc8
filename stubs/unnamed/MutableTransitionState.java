// Stand-in for Compose animation's MutableTransitionState, reduced to its target state.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class MutableTransitionState {
    /** The target state. */
    public final MutableState targetState;

    public MutableTransitionState(Object initialState) {
        targetState = SnapshotStateKt.mutableStateOf(initialState, SnapshotStateKt.structuralEqualityPolicy());
    }
}
