package unnamed

/** A frame callback that only waits for the frame: the frame time is not needed. */
object NoOpFrameCallback : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}
