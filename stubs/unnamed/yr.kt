// Stand-in for Compose foundation's default indication node: pressed (r), hovered (s), focused (t).
package unnamed

class yr {
    @JvmField var r = false
    @JvmField var s = false
    @JvmField var t = false

    /** Redraws the node; set by whoever draws it. */
    @JvmField var onInvalidate: Runnable? = null
}
