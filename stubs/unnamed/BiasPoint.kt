// Stand-in for Compose UI's BiasAlignment: -1 is start/top, 0 centre, 1 end/bottom.
package unnamed

class BiasPoint(@JvmField val horizontalBias: Float, @JvmField val verticalBias: Float)
