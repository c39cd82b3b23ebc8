// Stand-in for Compose UI's VectorPath: path nodes and their fill.
package unnamed

class VectorPathNode(@JvmField val nodes: List<Any>, @JvmField val fill: SolidFill)
