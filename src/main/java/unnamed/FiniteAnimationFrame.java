/*
 * Wraps a frame callback and forwards each frame time to it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 3: a frame callback of a finite animation, given the frame time divided by the debug duration scale (1). */
public final class FiniteAnimationFrame implements Function1<Long, Object> {
    public final Function1<Long, ?> frame;
    public final byte kind;

    public FiniteAnimationFrame(Function1<Long, ?> frame, byte kind) {
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Long frameTimeNanos) {
        // Division by 1 keeps the time, so 16,000,000 stays 16,000,000. A null Long fails on
        // unboxing.
        return frame.invoke(frameTimeNanos / 1L);
    }
}
