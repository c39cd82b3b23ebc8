// Stand-in for Compose UI's PathNode.Close.
package unnamed

class PathClose private constructor() {
    companion object {
        @JvmField
        val INSTANCE: PathClose = PathClose()
    }
}
