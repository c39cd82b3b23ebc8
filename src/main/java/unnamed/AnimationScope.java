/*
 * State of one animation run: fixed start data plus values that change each frame. The value and
 * the running flag are snapshot MutableStates with structural equality, so composition readers see
 * changes, and writing an equal value counts as no change. Velocity and frame times are plain
 * fields.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/** The state of a running animation, updated each frame (Compose's AnimationScope). */
public final class AnimationScope {
    public final Object typeConverter;
    public final Object targetValue;
    public final long startTimeNanos;
    public final MutableState<Object> valueState;
    public AnimationVector velocityVector;
    public long lastFrameTimeNanos;
    /**
     * Long.MIN_VALUE means the run has not finished.
     */
    public long finishedTimeNanos = Long.MIN_VALUE;
    public final MutableState<Object> runningState;
    public final Function0<?> onCancel;

    public AnimationScope(Object initialValue, Object converter, AnimationVector initialVelocity, long lastFrameTimeNanos,
            Object targetValue, long startTimeNanos, Function0<?> onCancel) {
        this.typeConverter = converter;
        this.targetValue = targetValue;
        this.startTimeNanos = startTimeNanos;
        this.valueState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        this.velocityVector = initialVelocity;
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.runningState = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        this.onCancel = onCancel;
    }

    /** Stops the animation. */
    public final void cancel() {
        // The flag is cleared before onCancel runs, so the callback already sees the run as
        // stopped.
        runningState.setValue(Boolean.FALSE);
        onCancel.invoke();
    }
}
