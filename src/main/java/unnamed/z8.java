package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/** The state of a running animation, updated each frame (Compose's AnimationScope). */
public final class z8 {
    public final Object a;
    public final Object b;
    public final long c;
    public final MutableState<Object> e;
    public AnimationVector f;
    public long g;
    public long h = Long.MIN_VALUE;
    public final MutableState<Object> i;
    public final Function0<?> onCancel;

    public z8(Object initialValue, Object converter, AnimationVector initialVelocity, long lastFrameTimeNanos,
            Object targetValue, long startTimeNanos, Function0<?> onCancel) {
        this.a = converter;
        this.b = targetValue;
        this.c = startTimeNanos;
        this.e = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        this.f = initialVelocity;
        this.g = lastFrameTimeNanos;
        this.i = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        this.onCancel = onCancel;
    }

    /** Stops the animation. */
    public final void cancel() {
        i.setValue(Boolean.FALSE);
        onCancel.invoke();
    }
}
