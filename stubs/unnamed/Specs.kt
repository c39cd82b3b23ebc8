// Stand-in for Compose animation's tween spec.
package unnamed

class Specs(@JvmField val durationMillis: Int) {
    companion object {
        @JvmStatic
        fun timed(durationMillis: Int): Specs = Specs(durationMillis)
    }
}
