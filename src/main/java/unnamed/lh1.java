package unnamed;

/** An animation of a float from a start value to a target by a spec (Compose's TargetBasedAnimation). */
public final class lh1 implements x8 {
    public final jc1 spec;
    public final Object converter;
    public final float initial;
    public final float target;
    public final float initialVelocity;

    public lh1(jc1 spec, Object converter, Object initialValue, Float targetValue, AnimationVector velocity) {
        this.spec = spec;
        this.converter = converter;
        this.initial = (Float) initialValue;
        this.target = targetValue;
        this.initialVelocity = velocity.size() > 0 ? velocity.get(0) : 0f;
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final Object b(long playTimeNanos) {
        return g(playTimeNanos) ? target : spec.valueAt(playTimeNanos, initial, target, initialVelocity);
    }

    @Override
    public final long c() {
        return spec.durationNanos(initial, target, initialVelocity);
    }

    @Override
    public final Object d() {
        return converter;
    }

    @Override
    public final Object e() {
        return target;
    }

    @Override
    public final AnimationVector f(long playTimeNanos) {
        return new AnimationVector(spec.velocityAt(playTimeNanos, initial, target, initialVelocity));
    }

    @Override
    public final boolean g(long playTimeNanos) {
        return playTimeNanos >= c();
    }
}
