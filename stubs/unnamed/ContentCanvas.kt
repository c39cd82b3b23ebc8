// Stand-in for Compose UI's ContentDrawScope.
package unnamed

interface ContentCanvas {
    fun drawContent()
}
