package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** A buffered channel that drops elements by the overflow strategy instead of suspending (kotlinx's ConflatedBufferedChannel). */
class om(capacity: Int, overflow: BufferOverflow?) : bf(capacity, Channel(capacity, overflow!!))
