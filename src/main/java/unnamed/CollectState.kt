package unnamed

/** Continuation of CollectorAdapter.collect for a flow block: keeps the block's scope while it is suspended. */
class CollectState(val adapter: CollectorAdapter, completion: Continuation?) : BaseContinuation(completion) {
    var result: Any? = null
    var label = 0
    lateinit var collectorScope: FlowCollectorScope

    /** Stores the result, sets the top bit of label and re-enters collect. */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return adapter.collect(null, this)
    }
}
