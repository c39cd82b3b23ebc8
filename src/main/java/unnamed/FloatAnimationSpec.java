/*
 * Contract for animating a float: the total duration, plus the value and velocity at a given play
 * time, all computed from start, target and initial velocity.
 */
package unnamed;

/** How a float goes from a start to a target over time (Compose's FloatAnimationSpec). */
public interface FloatAnimationSpec {
    long durationNanos(float initial, float target, float initialVelocity);

    float valueAt(long playTimeNanos, float initial, float target, float initialVelocity);

    float velocityAt(long playTimeNanos, float initial, float target, float initialVelocity);
}
