// Stand-in for Compose foundation's default indication node: whether it is pressed, hovered or focused.
package unnamed

class DefaultDebugIndicationNode {
    @JvmField var isPressed = false
    @JvmField var isHovered = false
    @JvmField var isFocused = false

    /** Redraws the node; set by whoever draws it. */
    @JvmField var onInvalidate: Runnable? = null
}
