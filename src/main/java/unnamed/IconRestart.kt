package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Restarts ColorSchemeHolder.trailingIcon with the arguments of its last run. */
class IconRestart(
    private val holder: ColorSchemeHolder,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        holder.trailingIcon(enabled, modifier, composer, changed or 1)
    }
}
