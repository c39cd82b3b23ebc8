// Stand-in for Compose animation's Transition.TransitionAnimationState: one animated value of a
// transition, read through its state k.
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class sl1 {
    public final MutableState k;

    public sl1(Object initialValue) {
        k = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
    }
}
