// Stand-in for Compose UI's Offset value class (two floats packed in a Long).
package unnamed

class PackedPoint(@JvmField val packed: Long)
