/*
 * The contract a driver uses to query an animation by play time in nanoseconds: its value, its
 * velocity, and whether it has finished. The driver can also read its fixed target, converter and
 * duration.
 */
package unnamed;

/** An animation from its start to its target by play time in nanoseconds (Compose's Animation). */
public interface Animation {
    boolean isInfinite();

    /** Value at playTime. */
    Object getValueFromNanos(long playTimeNanos);

    /** Duration. */
    long getDurationNanos();

    /** Converter between values and vectors. */
    Object getTypeConverter();

    /** Target value. */
    Object getTargetValue();

    /** Velocity at playTime. */
    AnimationVector getVelocityVectorFromNanos(long playTimeNanos);

    /** Whether the animation has ended at playTime. */
    boolean isFinishedFromNanos(long playTimeNanos);
}
