package unnamed

import kotlinx.coroutines.CancellationException

/** Ends a collection early once owner has the value it needed. */
class AbortFlowException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
