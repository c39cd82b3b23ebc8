package unnamed

/** A frame callback that only waits for the frame: the frame time is not needed. */
object IdleState : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}
