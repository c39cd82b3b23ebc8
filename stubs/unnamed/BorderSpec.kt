// Stand-in for Compose foundation's BorderStroke.
package unnamed

class BorderSpec(@JvmField val width: Float, @JvmField val brush: SolidFill)
