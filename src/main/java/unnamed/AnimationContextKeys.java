/*
 * Two key objects for finding elements in a coroutine context. Each is a distinct anonymous
 * instance, so lookups match these exact objects, and an element is found only if it reports the
 * same key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Coroutine context keys: MOTION_DURATION_SCALE of MotionDurationScale, INFINITE_ANIMATION_POLICY of the infinite animation policy. */
public final class AnimationContextKeys {
    public static final CoroutineContext.Key<MotionDurationScale> MOTION_DURATION_SCALE = new CoroutineContext.Key<MotionDurationScale>() {
    };
    public static final CoroutineContext.Key<CoroutineContext.Element> INFINITE_ANIMATION_POLICY = new CoroutineContext.Key<CoroutineContext.Element>() {
    };

    private AnimationContextKeys() {
    }
}
