// Stand-in for Compose animation's MutableTransitionState, reduced to its target state.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class ip0 {
    /** The target state. */
    public final MutableState c;

    public ip0(Object initialState) {
        c = SnapshotStateKt.mutableStateOf(initialState, SnapshotStateKt.structuralEqualityPolicy());
    }
}
