package unnamed

import androidx.compose.runtime.MutableFloatState

/** Holds the float state that a collected value is written to. */
class FloatStateHolder(@JvmField val state: MutableFloatState)
