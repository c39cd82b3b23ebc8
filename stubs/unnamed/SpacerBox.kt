// Stand-in for Compose foundation's Box/Spacer with no content: an empty View (VaultSyncAppKt.spacer).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SpacerBox {
    @JvmStatic
    fun show(modifier: Modifier, composer: Composer, changed: Int) {
        VaultSyncAppKt.spacer(composer, modifier)
    }
}
