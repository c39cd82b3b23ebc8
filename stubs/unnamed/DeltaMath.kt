// Stand-in for Compose UI's packed Offset/Velocity helpers: two floats in one Long.
package unnamed

object DeltaMath {
    fun getX(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    fun getY(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    /** Copy of packed with x and y replaced, except those whose bit is set in mask (1: x, 2: y). */
    fun copy(x: Float, y: Float, mask: Int, packed: Long): Long =
        pack(if (mask and 1 != 0) getX(packed) else x, if (mask and 2 != 0) getY(packed) else y)
}
