// Stand-in for Compose foundation's scrollable node: the scrolling logic a drag end flings.
package unnamed

class FlingOwner(val gestureState: AnimationOwner)
