package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** An animatable value with its velocity and frame times (Compose's AnimationState). */
public final class b9 {
    public final Object d;
    public final MutableState<Object> e;
    public AnimationVector f;
    public long g = Long.MIN_VALUE;
    public long h = Long.MIN_VALUE;
    public boolean i;

    public b9(Object converter, Object initialValue, AnimationVector velocity) {
        this.d = converter;
        this.e = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        this.f = velocity;
    }
}
