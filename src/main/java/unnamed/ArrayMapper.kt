/*
 * Supplies a new array of nulls with one slot per flow.
 */
package unnamed

/** Makes the array that holds the latest value of each of flows. */
class ArrayMapper(val flows: Array<Flow>, val kind: Int) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
