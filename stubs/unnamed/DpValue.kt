// Stand-in for Compose UI's Dp.
package unnamed

class DpValue(@JvmField val value: Float) {
    /**
     * NaN never equals itself here, unlike Compose's Dp, so two Dp.Unspecified values differ.
     */
    override fun equals(other: Any?): Boolean = other is DpValue && other.value == value

    override fun hashCode(): Int = value.hashCode()
}
