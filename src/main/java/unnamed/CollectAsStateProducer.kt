package unnamed

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/** Kind 3: the producer of a collected state flow: every value of [flow] becomes the produced state's value. */
class CollectAsStateProducer(private val flow: Any?, completion: Continuation<*>?, private val kind: Byte) :
    suspend (ProduceStateScope<Any?>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: ProduceStateScope<Any?>) {
        (flow as Flow<Any?>).collect { scope.value = it }
    }
}
