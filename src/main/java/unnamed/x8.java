package unnamed;

/** An animation from its start to its target by play time in nanoseconds (Compose's Animation). */
public interface x8 {
    boolean a();

    /** Value at playTime. */
    Object b(long playTimeNanos);

    /** Duration. */
    long c();

    /** Converter between values and vectors. */
    Object d();

    /** Target value. */
    Object e();

    /** Velocity at playTime. */
    AnimationVector f(long playTimeNanos);

    /** Whether the animation has ended at playTime. */
    boolean g(long playTimeNanos);
}
