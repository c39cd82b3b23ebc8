// Stand-in for Compose animation's animateValueAsState: the stand-in shows the target at once.
package unnamed

import androidx.compose.runtime.Composer

object ValueAnimations {
    @JvmStatic
    fun animate(target: Any?, converter: Converters, spec: TimedEasingCurve, label: String, composer: Composer): ObservedValue =
        StateHelpers.rememberLatest(target, composer)
}
