/*
 * Holds the arguments of one animatedBorder call so composition can call it again on the same
 * holder with the same inputs. The force argument is ignored: changed is passed with bit 1 set,
 * and defaults is passed as it was stored.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Restarts ColorSchemeHolder.animatedBorder with the arguments of its last run. */
class BorderRestart(
    private val holder: ColorSchemeHolder,
    private val enabled: Boolean,
    private val interactionSource: InteractionFlow,
    private val modifier: Modifier,
    private val colors: FieldColors,
    private val shape: OutlineShape,
    private val focusedWidth: Float,
    private val unfocusedWidth: Float,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        holder.animatedBorder(
            enabled, interactionSource, modifier, colors, shape, focusedWidth, unfocusedWidth,
            composer, changed or 1, defaults,
        )
    }
}
