// Stand-in for Compose animation's TweenSpec: a duration, a start delay and an easing.
package unnamed;

public final class TimedEasingCurve implements EasingCurve {
    public final int durationMillis;
    public final int delayMillis;
    public final BezierEasing easing;

    public TimedEasingCurve(int durationMillis, int delayMillis, BezierEasing easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }
}
