// Stand-in for Compose animation's tween(): a TweenSpec with no delay and the FastOutSlowIn easing.
package unnamed

object Specs {
    @JvmStatic
    fun timed(durationMillis: Int): TimedEasingCurve = TimedEasingCurve(durationMillis, 0, BezierEasing(0.4f, 0f, 0.2f, 1f))
}
