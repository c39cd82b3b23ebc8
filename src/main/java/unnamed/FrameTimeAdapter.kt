/*
 * Adapts a nanosecond frame time to the unit onFrame expects.
 */
package unnamed

/**
 * Frame callback that passes the frame time on to onFrame: in milliseconds for kind 1 (as
 * withFrameMillis does), in nanoseconds otherwise.
 */
class FrameTimeAdapter(val onFrame: Any?, val kind: Int) : (Long) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(frameTimeNanos: Long): Any? {
        // Kind 1 truncates, so 16,666,667 ns gives 16 ms.
        val block = onFrame as (Long) -> Any?
        return if (kind == 1) block(frameTimeNanos / 1_000_000L) else block(frameTimeNanos)
    }
}
