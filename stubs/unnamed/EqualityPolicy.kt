// Stand-in for Compose's equivalence policies (SnapshotMutationPolicy-like equals checks).
package unnamed

interface EqualityPolicy {
    fun equalsOrFalse(original: Any?, updated: Any?): Boolean

    fun areEqual(a: Any?, b: Any?): Boolean
}
