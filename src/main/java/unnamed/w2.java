package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Coroutine context keys: L of xn0 (MotionDurationScale), H of the infinite animation policy. */
public final class w2 {
    public static final CoroutineContext.Key<xn0> L = new CoroutineContext.Key<xn0>() {
    };
    public static final CoroutineContext.Key<CoroutineContext.Element> H = new CoroutineContext.Key<CoroutineContext.Element>() {
    };

    private w2() {
    }
}
