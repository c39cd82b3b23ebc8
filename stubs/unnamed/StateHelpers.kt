// Stand-in for Compose's rememberUpdatedState.
package unnamed

import androidx.compose.runtime.Composer

object StateHelpers {
    /** A state remembered at this call site whose value is set to value at every composition. */
    @JvmStatic
    fun rememberLatest(value: Any?, composer: Composer): ObservedValue {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = ObservedValue(value)
            composer.updateRememberedValue(state)
        }
        state as ObservedValue
        state.value = value
        return state
    }
}
