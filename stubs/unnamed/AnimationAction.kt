// Stand-in for Compose foundation's reversing scroll scope used during a fling.
package unnamed

/** Scrolls through scope with distances flipped as owner's direction requires. */
class AnimationAction(val owner: AnimationOwner, val scope: OffsetScope?) : OffsetScope {
    override fun scrollBy(pixels: Float): Float = owner.adjust(scope!!.scrollBy(owner.adjust(pixels)))
}
