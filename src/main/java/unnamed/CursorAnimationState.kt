package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

/** The blinking cursor of a text field: its alpha, switched between 1 and 0 by the blink loop. */
class CursorAnimationState {
    @JvmField
    val alpha: MutableFloatState = mutableFloatStateOf(0f)
}
