package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** A buffered channel that drops elements by the overflow strategy instead of suspending (kotlinx's ConflatedBufferedChannel). */
class ConflatedBufferedChannel(capacity: Int, overflow: BufferOverflow?) : BufferedChannel(capacity, Channel(capacity, overflow!!))
