// Stand-in for Compose UI's path-reset hook used by vector drawing.
package unnamed

interface PathClearer {
    fun clearPath(path: Clearable)
}
