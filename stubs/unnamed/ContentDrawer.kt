// Stand-in for Compose UI's content-drawing hook (DrawModifier.draw on a ContentDrawScope).
package unnamed

interface ContentDrawer {
    fun drawContent(scope: DrawScope)
}
