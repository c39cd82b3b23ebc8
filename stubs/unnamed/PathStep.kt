// Stand-in for Compose UI's relative line PathNode.
package unnamed

class PathStep(@JvmField val delta: Float)
