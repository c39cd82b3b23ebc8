// Stand-in for Compose foundation's LocalTextSelectionColors.
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object SelectionTokens {
    /**
     * The default is black, unlike Compose's blue selection color.
     */
    @JvmField
    val localSelection: ProvidableCompositionLocal<SelectionColorSet> =
        staticCompositionLocalOf { SelectionColorSet(ColorValue.BLACK, ColorValue.withAlpha(0.4f, ColorValue.BLACK)) }
}
