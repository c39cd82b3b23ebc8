/*
 * Function object that reruns ColorSchemeHolder.decorationBox with the arguments captured at
 * construction, using whatever composer it is invoked with. Each captured value goes back in its
 * original position.
 */
package unnamed

import androidx.compose.runtime.Composer

/** Restarts ColorSchemeHolder.decorationBox with the arguments of its last run. */
class FieldRestart(
    private val holder: ColorSchemeHolder,
    private val value: String,
    private val innerField: (Composer, Int) -> Unit,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val transformation: TextTransformation,
    private val interactionSource: InteractionFlow,
    private val labelContent: (Composer, Int) -> Unit,
    private val trailingContent: (Composer, Int) -> Unit,
    private val supportingContent: (Composer, Int) -> Unit,
    private val colors: FieldColors,
    private val padding: EdgePadding,
    private val containerContent: (Composer, Int) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is ignored. The stored change flags get their lowest bit set, which
     * Compose restart calls use to force the group to recompose.
     */
    override fun invoke(composer: Composer, force: Int) {
        holder.decorationBox(
            value, innerField, enabled, singleLine, transformation, interactionSource, labelContent,
            trailingContent, supportingContent, colors, padding, containerContent, composer, changed or 1,
        )
    }
}
