// Stand-in for Compose UI's VectorGroup.
package unnamed

class VectorGroupNode(@JvmField val children: List<Any>)
