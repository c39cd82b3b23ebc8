package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Scope of a compiled-form flow body: its context, and the continuation its result goes to. */
class CollectScope(val completion: Continuation, context: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext = context
}
