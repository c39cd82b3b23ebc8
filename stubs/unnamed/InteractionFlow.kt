// Stand-in for Compose foundation's MutableInteractionSource, reduced to the focus it reports.
package unnamed

interface InteractionFlow {
    val isFocused: Boolean
}
