/*
 * Limits how often progress reports go out, measured by wall-clock time.
 */
package unnamed

/** Lets progress through at most every [intervalMillis], and always the last step. */
class ProgressThrottle(private val intervalMillis: Long = 250L) {
    /**
     * Starts at 0, so the first call always passes.
     */
    private var last = 0L

    fun ready(done: Int, total: Int): Boolean {
        val now = System.currentTimeMillis()
        // Example: at 3 of 10 done and 100 ms after the last pass, this returns false; when done
        // equals total, the time check is skipped.
        if (done < total && now - last < intervalMillis) return false
        last = now
        return true
    }
}
