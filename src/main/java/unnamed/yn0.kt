package unnamed

import androidx.compose.runtime.MutableFloatState

/** Holds the float state d that a collected value is written to. */
class yn0(@JvmField val d: MutableFloatState)
