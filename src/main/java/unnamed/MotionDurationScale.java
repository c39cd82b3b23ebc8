package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Coroutine context element scaling animation durations (Compose's MotionDurationScale). */
public interface MotionDurationScale extends CoroutineContext.Element {
    /** The scale factor. */
    float getScaleFactor();
}
