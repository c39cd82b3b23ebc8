// Stand-in for Compose UI's source of a default modifier (platform text style hook).
package unnamed

import androidx.compose.ui.Modifier

interface ModifierSource {
    fun getDefaultPlatformTextStyle(): Modifier
}
