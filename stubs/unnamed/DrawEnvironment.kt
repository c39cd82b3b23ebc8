// Stand-in for Compose UI's painter/draw-size contract (intrinsic size, density, layout direction).
package unnamed

interface DrawEnvironment {
    fun getSpecifiedSize(): Density

    /** A packed Size; Size.Unspecified when the drawing has no intrinsic size. */
    fun getIntrinsicSizeFlags(): Long

    fun getLayoutDirection(): LayoutDirection

    fun isEmpty(): Boolean
}
