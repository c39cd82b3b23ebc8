// Stand-in for Compose UI's Shape.
package unnamed

/**
 * Declares no members, unlike Compose's Shape, which requires createOutline.
 */
interface OutlineShape
