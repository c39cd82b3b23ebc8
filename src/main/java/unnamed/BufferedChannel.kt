/*
 * A channel that forwards every operation to a delegate. The public constructor builds a kotlinx
 * Channel of the given capacity and keeps that raw number, including any special kotlinx capacity
 * value, in capacity.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

/** A channel with a buffer of the given capacity that suspends senders when full (kotlinx's BufferedChannel). */
open class BufferedChannel internal constructor(@JvmField val capacity: Int, delegate: Channel<Any?>) : Channel<Any?> by delegate {
    constructor(capacity: Int) : this(capacity, Channel(capacity))
}
