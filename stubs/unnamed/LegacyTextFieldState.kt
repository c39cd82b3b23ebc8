// Stand-in for Compose foundation's text field state as input sessions use it.
package unnamed

class LegacyTextFieldState {
    @JvmField var hasFocus = false
    @JvmField var inputService: TextInputService? = null
    @JvmField var inputSession: Any? = null

    /** Whether the field has focus. */
    fun hasFocus(): Boolean = hasFocus
}
