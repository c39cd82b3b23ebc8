// Stand-in for Compose UI's ImageVector: its root group and tint.
package unnamed

class VectorImage(@JvmField val root: VectorGroupNode, @JvmField val tint: Long)
