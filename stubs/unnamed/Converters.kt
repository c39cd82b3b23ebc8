// Stand-in for Compose animation's TwoWayConverter set (Dp.VectorConverter).
package unnamed

class Converters(@JvmField val name: String) {
    companion object {
        @JvmField
        val DP: Converters = Converters("Dp")
    }
}
