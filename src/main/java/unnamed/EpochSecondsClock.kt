/*
 * Reports wall-clock time in whole seconds.
 */
package unnamed

/** Kind 0, the only one used: the wall clock in epoch seconds, as token expiry counts it. */
class EpochSecondsClock(@JvmField val kind: Int) : () -> Any? {
    /**
     * Integer division truncates, so 5,999 ms gives 5.
     */
    override fun invoke(): Any? = System.currentTimeMillis() / 1000L
}
