// Stand-in for Compose foundation's frame-wait callback used by the magnifier loop.
package unnamed

object AnimationDefaults {
    /** Frame callback that does nothing: the caller only waits for the frame. */
    val onFrame: (Long) -> Unit = { }
}
