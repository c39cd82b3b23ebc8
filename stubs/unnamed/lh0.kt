// Stand-in for Compose foundation's text field state as input sessions use it.
package unnamed

class lh0 {
    @JvmField var hasFocus = false
    @JvmField var inputService: rj1? = null
    @JvmField var inputSession: Any? = null

    /** Whether the field has focus. */
    fun b(): Boolean = hasFocus
}
