package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job

/** Job.join in compiled form: completion is resumed once the job is complete. */
fun Job.join(completion: kotlin.coroutines.Continuation<Any?>): Any? =
    suspend { join() }.startCoroutineUninterceptedOrReturn(completion)
