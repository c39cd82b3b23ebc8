/*
 * Collector wrapper that forwards emits until release is called; after that, emit throws
 * IllegalStateException.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/** Collector handed to a flow block running in context: passes values on until it is released. */
class FlowCollectorScope(val collector: FlowCollector<Any?>?, val context: CoroutineContext) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow block emitted after it completed" }
        // A null collector fails here with NullPointerException, on the first emit rather than at
        // construction.
        collector!!.emit(value)
    }

    /** Ends the block's use of this collector. */
    fun release() {
        released = true
    }
}
