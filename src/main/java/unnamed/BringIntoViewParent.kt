package unnamed

/** A parent that can scroll to show a part of a child (Compose's BringIntoViewParent). */
interface BringIntoViewParent {
    /** Brings the bounds that boundsProvider gives, in the child's coordinates, into view. */
    suspend fun bringChildIntoView(childCoordinates: NodeCoordinator, boundsProvider: Function0<Any?>)
}
