package unnamed

/** Starts compiled-form flow bodies. */
object FlowBodyStarter {
    /** Runs block at once with receiver; its result, or COROUTINE_SUSPENDED, then goes to scope's completion. */
    fun start(scope: CollectScope, receiver: Any?, block: Function2<Any?, Any?, Any?>): Any? = block.invoke(receiver, scope.completion)
}
