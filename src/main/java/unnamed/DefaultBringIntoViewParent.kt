package unnamed

import android.graphics.Rect

/** The parent used when no node brings a child into view: the view of the node's layout scrolls. */
class DefaultBringIntoViewParent(private val node: Any) : BringIntoViewParent {
    override suspend fun k(childCoordinates: NodeCoordinator, boundsProvider: Function0<Any?>) {
        val bounds = boundsProvider.invoke() as GeometryRect? ?: return
        val origin = childCoordinates.R(0L)
        val view = childCoordinates.layoutNode?.view ?: DelegatableNodes.Q(node).view ?: return
        view.requestRectangleOnScreen(
            Rect(
                (bounds.a + PackedOffset.x(origin)).toInt(), (bounds.b + PackedOffset.y(origin)).toInt(),
                (bounds.c + PackedOffset.x(origin)).toInt(), (bounds.d + PackedOffset.y(origin)).toInt(),
            ),
            false,
        )
    }
}
