// Stand-in for Material 3's colour tokens and LocalColorScheme.
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object ColorTokens {
    /**
     * Material 3's default is lightColorScheme(), not all-black.
     */
    @JvmField
    val localTheme: ProvidableCompositionLocal<ColorTheme> =
        staticCompositionLocalOf { ColorTheme(LongArray(32) { ColorValue.BLACK }) }

    @JvmStatic
    fun tokenColor(theme: ColorTheme, token: Int): Long = theme.tokens[token]
}
