// Stand-in for the velocity that Compose foundation's fling keeps while it runs.
package unnamed

/** A packed two-axis value (x in the high 32 bits, y in the low ones), updated in place. */
class OffsetHolder(var offset: Long)
