// Stand-in for a Compose animation frame block: owner is run with the frame time.
package unnamed

import kotlin.coroutines.Continuation

class AnimationManager(
    @JvmField val owner: (Long) -> Any?,
    @JvmField val continuation: Continuation<Any?>,
) {
    @JvmField
    var time: Long = 0L

    fun execute(value: Any?): Any? = owner(time)
}
