package unnamed

import androidx.compose.runtime.Composer

/** Restarts ColorSchemeHolder.decorationBox with the arguments of its last run. */
class FieldRestart(
    private val holder: ColorSchemeHolder,
    private val value: String,
    private val innerField: FieldSlot,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val transformation: TextTransformation,
    private val interactionSource: InteractionFlow,
    private val labelContent: ComposableBlock,
    private val trailingContent: ComposableBlock,
    private val supportingContent: ComposableBlock,
    private val colors: FieldColors,
    private val padding: EdgePadding,
    private val containerContent: ComposableBlock,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        holder.decorationBox(
            value, innerField, enabled, singleLine, transformation, interactionSource, labelContent,
            trailingContent, supportingContent, colors, padding, containerContent, composer, changed or 1,
        )
    }
}
