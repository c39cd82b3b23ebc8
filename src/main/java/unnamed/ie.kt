package unnamed

import android.graphics.Rect

/** The parent used when no node brings a child into view: the view of the node's layout scrolls. */
class ie(private val node: Any) : zd {
    override suspend fun k(childCoordinates: ga0, boundsProvider: Function0<Any?>) {
        val bounds = boundsProvider.invoke() as g11? ?: return
        val origin = childCoordinates.R(0L)
        val view = childCoordinates.layoutNode?.view ?: pb0.Q(node).view ?: return
        view.requestRectangleOnScreen(
            Rect(
                (bounds.a + jr0.d(origin)).toInt(), (bounds.b + jr0.e(origin)).toInt(),
                (bounds.c + jr0.d(origin)).toInt(), (bounds.d + jr0.e(origin)).toInt(),
            ),
            false,
        )
    }
}
