// Stand-in for Compose UI's Color: a packed Long whose high 32 bits hold ARGB for sRGB colours.
package unnamed

class ColorValue(@JvmField val value: Long) {
    /**
     * toArgb and withAlpha assume sRGB; Compose converts other colour spaces.
     */
    companion object {
        @JvmField val TRANSPARENT: Long = 0L
        @JvmField val BLACK: Long = 0xFF000000L shl 32
        @JvmField val UNSPECIFIED: Long = 16L

        /** The same sRGB colour with its alpha set to alpha (0..1). */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long =
            (color and (0xFFL shl 56).inv()) or ((alpha * 255f + 0.5f).toLong().coerceIn(0L, 255L) shl 56)

        /** The Android ARGB int of an sRGB colour. */
        @JvmStatic
        fun toArgb(color: Long): Int = (color ushr 32).toInt()
    }
}
