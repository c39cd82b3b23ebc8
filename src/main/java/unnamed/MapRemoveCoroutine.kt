/*
 * Lazily yields every value stored in holder.items, one per resume, as the body of a sequence
 * builder. The map keeps a metadata array of longs, each holding eight one-byte slot controls,
 * beside a flat elements array where slot s of group g sits at index g * 8 + s. Before each yield,
 * invokeSuspend copies its loop cursors into the fields. On the next resume it reloads them and
 * continues with the slot after the one it just yielded. The sequence ends when the scan passes
 * the last group.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class MapRemoveCoroutine(
    val holder: CacheHolder,
    completion: Continuation<Any?>
) : RestrictedSuspendLambda(completion), Function2<Any?, Any?, Any?> {
    /**
     * These fields hold the scan position across suspensions and are read only when resumed is
     * true.
     */
    var elements: Array<Any?>? = null
    var metadata: LongArray? = null
    var lastGroup = 0
    var group = 0
    var slotsInGroup = 0
    var slot = 0
    var groupBits: Long = 0
    var resumed = false
    /**
     * This is the SequenceScope given to create, stored as a Continuation and cast back before
     * each yield.
     */
    var scope: Continuation<Any?>? = null

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val yieldScope = receiver as SequenceScope<Any?>
        return (create(completion as Continuation<Any?>, yieldScope) as MapRemoveCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val coroutine = MapRemoveCoroutine(holder, completion)
        coroutine.scope = value as Continuation<Any?>
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        val yieldScope: SequenceScope<Any?>
        val elements: Array<Any?>
        val metadata: LongArray
        val lastGroup: Int
        var group = 0
        var slotsInGroup = 0
        var slot = 0
        var groupBits = 0L
        var found = false
        if (resumed) {
            slot = this.slot
            slotsInGroup = this.slotsInGroup
            groupBits = this.groupBits
            group = this.group
            lastGroup = this.lastGroup
            metadata = this.metadata!!
            elements = this.elements!!
            yieldScope = this.scope as SequenceScope<Any?>
            // A failed resume rethrows here before the cursors are used.
            RuntimeHelpers.throwOnFailure(result)
            // Continue with the occupied slot after the one yielded last.
            while (true) {
                groupBits = groupBits shr 8
                if (++slot >= slotsInGroup) {
                    // Only a full group of 8 that is not the last one moves on to the next group.
                    // The last group has 7 slots, so running past it ends the sequence. For
                    // example, slot 7 with 8 slots in group 0 and lastGroup 1 moves to group 1 and
                    // scans again.
                    if (slotsInGroup == 8 && group != lastGroup) {
                        group++
                        break
                    }
                    return Unit
                }
                if ((groupBits and 0xffL) < 128L) {
                    found = true
                    break
                }
            }
        } else {
            RuntimeHelpers.throwOnFailure(result)
            yieldScope = this.scope as SequenceScope<Any?>
            val items = holder.items
            elements = items.elements
            metadata = items.metadata
            // One metadata long gives lastGroup -1, which means there are no groups and the
            // sequence is empty.
            lastGroup = metadata.size - 2
            if (lastGroup < 0) {
                return Unit
            }
        }
        if (!found) {
            // Find the next group holding an occupied slot.
            scan@ while (true) {
                groupBits = metadata[group]
                // A group that fails this mask test is passed over without reading its bytes one
                // by one.
                if (((groupBits.inv() shl 7) and groupBits and -9187201950435737472L) != -9187201950435737472L) {
                    slot = 0
                    // This gives 8 for any group before lastGroup and 7 for lastGroup. For
                    // example, with group 1 and lastGroup 1, inv(0) is -1, which shifts to 1, so 7
                    // slots are scanned.
                    slotsInGroup = 8 - ((group - lastGroup).inv() ushr 31)
                    while (slot < slotsInGroup) {
                        // A control byte below 128 marks an occupied slot.
                        if ((groupBits and 0xffL) < 128L) {
                            break@scan
                        }
                        groupBits = groupBits shr 8
                        slot++
                    }
                    // A partly filled last group with no further occupied slot ends the sequence.
                    if (slotsInGroup != 8) {
                        return Unit
                    }
                }
                if (group == lastGroup) {
                    return Unit
                }
                group++
            }
        }
        val element = elements[(group shl 3) + slot]
        // Every cursor is saved before yielding, because the coroutine returns COROUTINE_SUSPENDED
        // and its locals are lost.
        this.scope = yieldScope as Continuation<Any?>
        this.elements = elements
        this.metadata = metadata
        this.lastGroup = lastGroup
        this.group = group
        this.groupBits = groupBits
        this.slotsInGroup = slotsInGroup
        this.slot = slot
        this.resumed = true
        yieldScope.yieldValue(element, this)
        return COROUTINE_SUSPENDED
    }
}
