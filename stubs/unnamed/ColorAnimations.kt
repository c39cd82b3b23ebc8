// Stand-in for Compose animation's animateColorAsState: the stand-in shows the target at once.
package unnamed

import androidx.compose.runtime.Composer

object ColorAnimations {
    @JvmStatic
    fun animate(target: Long, spec: TimedEasingCurve, composer: Composer): ObservedValue =
        StateHelpers.rememberLatest(ColorValue(target), composer)
}
