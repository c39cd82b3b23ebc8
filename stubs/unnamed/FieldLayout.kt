// Stand-in for Material 3's text-field decoration box: composes the container, label, field and
// the trailing and supporting slots in order.
package unnamed

import androidx.compose.runtime.Composer

object FieldLayout {
    /** Material's default text-field content padding, in dp. */
    @JvmField
    val DEFAULT_PADDING: Float = 16f

    @JvmStatic
    fun TextMatcher(
        value: String,
        innerField: (Composer, Int) -> Unit,
        transformation: TextTransformation,
        labelContent: (Composer, Int) -> Unit,
        trailingContent: (Composer, Int) -> Unit,
        supportingContent: (Composer, Int) -> Unit,
        singleLine: Boolean,
        enabled: Boolean,
        interactionSource: InteractionFlow,
        padding: EdgePadding,
        colors: FieldColors,
        containerContent: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        containerContent.invoke(composer, 0)
        labelContent.invoke(composer, 0)
        innerField.invoke(composer, 0)
        trailingContent.invoke(composer, 0)
        supportingContent.invoke(composer, 0)
    }
}
