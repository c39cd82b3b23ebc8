package unnamed

import android.graphics.Rect

/** The parent used when no node brings a child into view: the view of the node's layout scrolls. */
class DefaultBringIntoViewParent(private val node: Any) : BringIntoViewParent {
    override suspend fun bringChildIntoView(childCoordinates: NodeCoordinator, boundsProvider: Function0<Any?>) {
        val bounds = boundsProvider.invoke() as GeometryRect? ?: return
        val origin = childCoordinates.localToRoot(0L)
        val view = childCoordinates.layoutNode?.view ?: DelegatableNodes.requireLayoutNode(node).view ?: return
        view.requestRectangleOnScreen(
            Rect(
                (bounds.left + PackedOffset.x(origin)).toInt(), (bounds.top + PackedOffset.y(origin)).toInt(),
                (bounds.right + PackedOffset.x(origin)).toInt(), (bounds.bottom + PackedOffset.y(origin)).toInt(),
            ),
            false,
        )
    }
}
