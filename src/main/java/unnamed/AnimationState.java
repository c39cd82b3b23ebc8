/*
 * A value that can be animated, held with its velocity and its frame times. Both times start at
 * Long.MIN_VALUE, meaning no frame yet and not finished. isRunning starts false, and the value
 * lives in a snapshot state with structural equality.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** An animatable value with its velocity and frame times (Compose's AnimationState). */
public final class AnimationState {
    public final Object typeConverter;
    public final MutableState<Object> valueState;
    public AnimationVector velocityVector;
    public long lastFrameTimeNanos = Long.MIN_VALUE;
    public long finishedTimeNanos = Long.MIN_VALUE;
    public boolean isRunning;

    public AnimationState(Object converter, Object initialValue, AnimationVector velocity) {
        this.typeConverter = converter;
        this.valueState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        this.velocityVector = velocity;
    }
}
