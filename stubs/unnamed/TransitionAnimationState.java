// Stand-in for Compose animation's Transition.TransitionAnimationState: one animated value of a
// transition, read through its value state.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class TransitionAnimationState {
    public final MutableState valueState;

    public TransitionAnimationState(Object initialValue) {
        valueState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
    }
}
