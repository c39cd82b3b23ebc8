// Stand-in for Compose foundation's ScrollScope: scrolls by a distance and reports what it used.
package unnamed

interface OffsetScope {
    /** Scrolls by pixels; returns the pixels actually consumed. */
    fun scrollBy(pixels: Float): Float
}
