// Stand-in for Compose foundation's collectIsFocusedAsState.
package unnamed

import androidx.compose.runtime.Composer

object Utilities {
    /**
     * Reads isFocused only when composed; Compose updates the state on every focus interaction.
     */
    @JvmStatic
    fun observeFocus(source: InteractionFlow, composer: Composer, changed: Int): ObservedValue =
        StateHelpers.rememberLatest(source.isFocused, composer)
}
