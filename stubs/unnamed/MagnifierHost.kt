// Stand-in for Compose foundation's magnifier node (Android): what its update loop reads.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

class MagnifierHost {
    /** The magnifier on screen, or null while none is shown. */
    var magnifier: PlatformMagnifier? = null

    /** Receives an element after each redraw of the magnified content. */
    var updateSignal: Channel<Unit>? = null
}

/** ReceiveChannel.receive in compiled form: completion is resumed with the next element. */
fun <E> ReceiveChannel<E>.receive(completion: kotlin.coroutines.Continuation<Any?>): Any? =
    suspend { receive() }.startCoroutineUninterceptedOrReturn(completion)
