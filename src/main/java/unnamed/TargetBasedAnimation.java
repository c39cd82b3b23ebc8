/*
 * Fixes the start, target and starting velocity at construction and answers every timing question
 * by passing those three values, with the play time, to the float spec. The spec alone decides the
 * curve and its length.
 */
package unnamed;

/** An animation of a float from a start value to a target by a spec (Compose's TargetBasedAnimation). */
public final class TargetBasedAnimation implements Animation {
    public final FloatAnimationSpec spec;
    public final Object converter;
    public final float initial;
    public final float target;
    public final float initialVelocity;

    public TargetBasedAnimation(FloatAnimationSpec spec, Object converter, Object initialValue, Float targetValue, AnimationVector velocity) {
        this.spec = spec;
        this.converter = converter;
        this.initial = (Float) initialValue;
        this.target = targetValue;
        // Only the first component of the velocity vector is used; an empty vector means starting
        // at rest.
        this.initialVelocity = velocity.size() > 0 ? velocity.get(0) : 0f;
    }

    @Override
    public final boolean isInfinite() {
        return false;
    }

    @Override
    public final Object getValueFromNanos(long playTimeNanos) {
        // Once the play time reaches the duration the exact target is returned, so the end value
        // never depends on the spec's arithmetic.
        return isFinishedFromNanos(playTimeNanos) ? target : spec.valueAt(playTimeNanos, initial, target, initialVelocity);
    }

    @Override
    public final long getDurationNanos() {
        return spec.durationNanos(initial, target, initialVelocity);
    }

    @Override
    public final Object getTypeConverter() {
        return converter;
    }

    @Override
    public final Object getTargetValue() {
        return target;
    }

    @Override
    public final AnimationVector getVelocityVectorFromNanos(long playTimeNanos) {
        return new AnimationVector(spec.velocityAt(playTimeNanos, initial, target, initialVelocity));
    }

    @Override
    public final boolean isFinishedFromNanos(long playTimeNanos) {
        return playTimeNanos >= getDurationNanos();
    }
}
