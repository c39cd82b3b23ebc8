package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** The collector a compiled-form collect receives; null when it is re-entered from its own continuation. */
typealias FlowCollector2 = FlowCollector<Any?>?
